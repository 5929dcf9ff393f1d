/*
 * Converts server push DTOs and offline message records into the local AmicoMessage (one chat
 * bubble) and AmicoConversation (one row in the conversation list) models. Each converter branches
 * on the string msgType, parses the JSON msgContent into the matching chat model with Gson or
 * fastjson, and fills in body, attribute, sender name and avatar, or a localized summary tip for
 * the list row. Message and conversation converters come in pairs that a caller can apply to the
 * same DTO. The sender is compared with HTApp's current username to decide whose side a message is
 * on. Most methods only build and return objects; createAmicoGroup also sends a local broadcast,
 * and saveBanMessageSave writes to the database.
 */
package com.alrera.im.push.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.client.net.dto.PayRedPointNoticeDto;
import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.chat.model.ChatVoiceModel;
import com.alrera.im.push.activity.chat.model.MessageNewModel;
import com.alrera.im.push.activity.chat.model.MessagePayModel;
import com.alrera.im.push.activity.group.HTGroupActivity;
import com.alrera.im.push.activity.main.conversation.model.OffLineMessage;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.service.im.net.rps.dto.BillNoticeRpsDto;
import com.alrera.service.im.net.rps.dto.GroupAddRpsDto;
import com.alrera.service.im.net.rps.dto.GroupChatRpsDto;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.alrera.service.im.net.rps.dto.GroupReqRpsDto;
import com.alrera.service.im.net.rps.dto.NewsNoticeRpsDto;
import com.alrera.service.im.net.rps.dto.PayTransferDto;
import com.alrera.service.im.net.rps.dto.SingleChatRpsDto;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageUtil {

    /**
     * Shared parser for offline createDate strings, used in this class by offLineAmicoConversation
     * and parseAmicoConversationAtFlag. The pattern is year-month-day hour:minute:second, read in
     * the device's default time zone, so a string in any other layout throws ParseException.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Builds a one-to-one chat message. msgTime is the device clock at the moment of conversion,
     * while localTime holds the server's send time. The msgType string is parsed as an integer, so
     * a non-numeric type throws NumberFormatException before any content is read. How the content
     * is parsed then depends on whether the current user is the sender.
     */
    public static AmicoMessage dtoSingleChat(SingleChatRpsDto dto) {
        AmicoMessage message = new AmicoMessage();

        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(dto.getMsgTime().getTime());
        message.setMsgId(dto.getMsgId());
        message.setMsgType(Integer.valueOf(dto.getMsgType()));

        // These fixed values are the same for every single-chat message; the group id is empty and
        // the at flag is false because a one-to-one message carries neither.
        message.setNickSwitch("");
        message.setStatus(2);
        message.setDirect(2);
        message.setType(1);
        message.setChatType(Integer.valueOf(dto.getChatType()));
        message.setGroupId("");
        message.setAtFlag(false);

        // Messages whose sender is the current user take this branch. They keep msgTo and get
        // loadStatus 2, and name and avatar are not filled in from the content, unlike the
        // received branch below.
        if (dto.getMsgFrom().equals(HTApp.getInstance().getUsername())) {
            message.setMsgTo(dto.getMsgTo());
            message.setMsgFrom(dto.getMsgFrom());
            message.setLoadStatus(2);
            // Type 4 is parsed as ChatVoiceModel. The attribute holds the size as a string (size 7
            // becomes "7") and the body holds the voice data field.
            if (dto.getMsgType().equals("4")) {//音频
                ChatVoiceModel voiceModel = new Gson().fromJson(dto.getMsgContent(), ChatVoiceModel.class);
                message.setAttribute(voiceModel.size + "");
                message.setBody(voiceModel.data);
            } else if (dto.getMsgType().equals("5")) {//文件
                // For the user's own file messages the attribute is only the file size, and the
                // full content JSON goes into forward. The received branch below instead stores
                // the whole JSON in attribute, so code that reads these fields must know the
                // direction.
                UploadFileModel model = new Gson().fromJson(dto.getMsgContent(), UploadFileModel.class);
                message.setAttribute(model.fileSize + "");
                message.setBody(model.tureName);
                message.setForward(dto.getMsgContent());
            } else if (dto.getMsgType().equals("6")) {//视频
                VideoModel model = new Gson().fromJson(dto.getMsgContent(), VideoModel.class);
                message.setAttribute(dto.getMsgContent());
                message.setBody(model.img);//图片
            } else if (dto.getMsgType().equals("3")) {//图片
                // Own images get HTConstant.FileUrl prepended to both the source and thumbnail
                // paths. Received images in the other branch keep the paths exactly as sent.
                ChatImageModel model = new Gson().fromJson(dto.getMsgContent(), ChatImageModel.class);
                message.setAttribute(HTConstant.FileUrl + model.data.srcImage);
                message.setBody(HTConstant.FileUrl + model.data.thumbnailsImage);
            } else {//文本
                // Any type not matched above, including unknown numbers, falls through to
                // ChatTextModel. If the JSON has no content field, the body ends up null.
                ChatTextModel textModel = new Gson().fromJson(dto.getMsgContent(), ChatTextModel.class);
                message.setAttribute("");
                message.setBody(textModel.content);
            }
        } else {
            // Received messages set only msgFrom and leave msgTo unset. Each branch below copies
            // the sender's name and avatar out of its content model.
            message.setMsgFrom(dto.getMsgFrom());

            if (dto.getMsgType().equals("4")) {//音频
                ChatVoiceModel voiceModel = new Gson().fromJson(dto.getMsgContent(), ChatVoiceModel.class);
                message.setAttribute(voiceModel.size + "");
                message.setBody(voiceModel.data);
                message.setName(voiceModel.name);
                message.setAvatar(voiceModel.avatar);
            } else if (dto.getMsgType().equals("5")) {//文件
                UploadFileModel model = new Gson().fromJson(dto.getMsgContent(), UploadFileModel.class);
                message.setAttribute(dto.getMsgContent());
                message.setBody(model.tureName);
                message.setName(model.name);
                message.setAvatar(model.avatar);
            } else if (dto.getMsgType().equals("6")) {//视频
                VideoModel model = new Gson().fromJson(dto.getMsgContent(), VideoModel.class);
                message.setAttribute(dto.getMsgContent());
                message.setBody(model.img);//图片
                message.setName(model.name);
                message.setAvatar(model.avatar);
            } else if (dto.getMsgType().equals("3")) {//图片
                ChatImageModel model = new Gson().fromJson(dto.getMsgContent(), ChatImageModel.class);
                message.setAttribute(model.data.srcImage);
                message.setBody(model.data.thumbnailsImage);
                message.setName(model.data.name);
                message.setAvatar(model.data.avatar);
            } else {//文本
                ChatTextModel textModel = new Gson().fromJson(dto.getMsgContent(), ChatTextModel.class);
                message.setAttribute("");
                message.setBody(textModel.content);
                message.setName(textModel.name);
                message.setAvatar(textModel.avatar);
            }
        }
        return message;
    }

    /**
     * Builds the conversation-list row for a one-to-one message. unreadCount starts at 1 and
     * timeTop at 1. The raw JSON is first stored as content, and every branch below then replaces
     * it with a readable summary.
     */
    public static AmicoConversation dtoSingleConversation(SingleChatRpsDto dto) {
        AmicoConversation conversation = new AmicoConversation();
        conversation.setMsgId(dto.getMsgId());
        conversation.setChatType(1);//单聊
        conversation.setTime(dto.getMsgTime().getTime());
        conversation.setUnReadCount(1);
        conversation.setTimeTop(1L);//默认置顶时间
        conversation.setContent(dto.getMsgContent());
        conversation.setMsgType(Integer.valueOf(dto.getMsgType()));
        // For the user's own messages the row is keyed by the recipient. Its name and avatar come
        // from the local contact list through ContactsManager.searchContact, not from the message
        // content.
        if (dto.getMsgFrom().equals(HTApp.getInstance().getUsername())) {
            conversation.setId(dto.getMsgTo());

            if (dto.getMsgType().equals("4")) {
                // The media types 4, 5, 6 and 3 show a localized tip string instead of their
                // payload. Only the text fallback puts the real message text into the row.
                conversation.setContent(HTApp.getContext().getString(R.string.voice_message_tip));
            } else if (dto.getMsgType().equals("5")) {
                conversation.setContent(HTApp.getContext().getString(R.string.file_message_tip));
            } else if (dto.getMsgType().equals("6")) {
                conversation.setContent(HTApp.getContext().getString(R.string.video_message_tip));
            } else if (dto.getMsgType().equals("3")) {
                conversation.setContent(HTApp.getContext().getString(R.string.image_message_tip));
            } else {
                ChatTextModel textModel = new Gson().fromJson(dto.getMsgContent(), ChatTextModel.class);
                conversation.setContent(textModel.content);
            }
            User user = ContactsManager.getInstance().searchContact(dto.getMsgTo());
            conversation.setName(user.getNick());
            conversation.setAvatar(user.getAvatar());
        } else {
            // For received messages the row is keyed by the sender. Name and avatar come from each
            // type's content model; type 3 reads them from its nested data object.
            conversation.setId(dto.getMsgFrom());

            if (dto.getMsgType().equals("4")) {
                ChatVoiceModel voiceModel = new Gson().fromJson(dto.getMsgContent(), ChatVoiceModel.class);
                conversation.setContent(HTApp.getContext().getString(R.string.voice_message_tip));
                conversation.setName(voiceModel.name);
                conversation.setAvatar(voiceModel.avatar);
            } else if (dto.getMsgType().equals("5")) {
                UploadFileModel model = new Gson().fromJson(dto.getMsgContent(), UploadFileModel.class);
                conversation.setName(model.name);
                conversation.setAvatar(model.avatar);
                conversation.setContent(HTApp.getContext().getString(R.string.file_message_tip));
            } else if (dto.getMsgType().equals("6")) {
                VideoModel model = new Gson().fromJson(dto.getMsgContent(), VideoModel.class);
                conversation.setContent(HTApp.getContext().getString(R.string.video_message_tip));
                conversation.setName(model.name);
                conversation.setAvatar(model.avatar);
            } else if (dto.getMsgType().equals("3")) {
                ChatImageModel model = new Gson().fromJson(dto.getMsgContent(), ChatImageModel.class);
                conversation.setContent(HTApp.getContext().getString(R.string.image_message_tip));
                conversation.setName(model.data.name);
                conversation.setAvatar(model.data.avatar);
            } else {
                ChatTextModel textModel = new Gson().fromJson(dto.getMsgContent(), ChatTextModel.class);
                conversation.setName(textModel.name);
                conversation.setAvatar(textModel.avatar);
                conversation.setContent(textModel.content);
            }
        }
        return conversation;
    }


    /**
     * Builds a group chat message. Time and status handling is the same as in dtoSingleChat, but
     * the message also carries groupId and nickSwitch from the content. Some server notice types
     * are rewritten to local types here (13, 14 and 15 become 9; 16 becomes 12).
     */
    public static AmicoMessage dtoGroupChat(GroupChatRpsDto dto) {
        AmicoMessage message = new AmicoMessage();

        message.setChatType(Integer.valueOf(dto.getChatType()));
        message.setGroupId(dto.getGroupId());//群ID

        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(dto.getMsgTime().getTime());
        message.setMsgFrom(dto.getMsgFrom());//消息来源
        message.setMsgId(dto.getMsgId());
        message.setMsgType(Integer.valueOf(dto.getMsgType()));//消息类型
        message.setStatus(2);
        message.setDirect(2);
        message.setType(1);
        Gson gson = new Gson();
        // selfFlag marks the current user's own message. It overwrites the msgFrom set above with
        // the local username, so this block must stay after that assignment.
        if (dto.getSelfFlag()) {
            message.setLoadStatus(2);
            message.setMsgFrom(HTApp.getInstance().getUsername());
        }

        if (dto.getMsgType().equals("4")) {//音频
            ChatVoiceModel voiceModel = gson.fromJson(dto.getMsgContent(), ChatVoiceModel.class);
            message.setBody(voiceModel.data);
            message.setName(voiceModel.name);
            message.setAvatar(voiceModel.avatar);
            message.setAttribute(voiceModel.size + "");
            message.setNickSwitch(voiceModel.nickSwitch);
        } else if (dto.getMsgType().equals("5")) {//文件
            UploadFileModel model = gson.fromJson(dto.getMsgContent(), UploadFileModel.class);
            // For file messages, the user's own copy gets the size in attribute and the
            // re-serialized model in forward, while others' copies get the re-serialized model in
            // attribute. gson.toJson(model) writes only the fields that UploadFileModel declares,
            // not the raw content string.
            if (dto.getSelfFlag()) {
                message.setAttribute(model.fileSize + "");
                message.setForward(gson.toJson(model));
            } else {
                message.setAttribute(gson.toJson(model));
            }
            message.setBody(model.tureName);
            message.setName(model.name);
            message.setAvatar(model.avatar);
            message.setNickSwitch(model.nickSwitch);
        } else if (dto.getMsgType().equals("6")) {//视频
            VideoModel model = gson.fromJson(dto.getMsgContent(), VideoModel.class);
            message.setBody(model.img);//图片
            message.setName(model.name);
            message.setAvatar(model.avatar);
            message.setAttribute(dto.getMsgContent());
            message.setNickSwitch(model.nickSwitch);
        } else if (dto.getMsgType().equals("3")) {//图片
            ChatImageModel model = gson.fromJson(dto.getMsgContent(), ChatImageModel.class);
            message.setBody(model.data.thumbnailsImage);
            message.setName(model.data.name);
            message.setAvatar(model.data.avatar);
            message.setAttribute(model.data.srcImage);
            message.setNickSwitch(model.data.nickSwitch);
        } else if (dto.getMsgType().equals("12")) {//文本
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            message.setBody(textModel.content);
            message.setName(textModel.name);
            message.setAvatar(textModel.avatar);
            message.setAttribute("");
            message.setNickSwitch(textModel.nickSwitch);
            message.setAtFlag(dto.isAtFlag());
        } else if (dto.getMsgType().equals("13")) {//删除
            // Type 13 formats delete_group_tip with the content text. The stored type then becomes
            // 9, so anything reading the saved message sees 9 and not 13.
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            message.setBody(String.format(HTApp.getContext().getString(R.string.delete_group_tip), textModel.content));
            message.setName(textModel.name);
            message.setAvatar(textModel.avatar);
            message.setAttribute("");
            message.setNickSwitch(textModel.nickSwitch);
            message.setMsgType(Integer.valueOf("9"));
        } else if (dto.getMsgType().equals("14")) {//修改群名字
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            message.setName(textModel.name);
            message.setAvatar(textModel.avatar);
            message.setAttribute("");
            message.setNickSwitch(textModel.nickSwitch);
            message.setMsgType(Integer.valueOf("9"));
            // The content of types 14 and 15 is itself a JSON string. fastjson parses it and reads
            // userAsName plus "content" as the two format arguments. A missing key yields null,
            // which String.format prints as "null".
            JSONObject jsonObject = JSON.parseObject(textModel.content);
            message.setBody(String.format(HTApp.getContext().getString(R.string.change_group_name), jsonObject.getString("userAsName"), jsonObject.getString("content")));
        } else if (dto.getMsgType().equals("15")) {//群转让
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            message.setName(textModel.name);
            message.setAvatar(textModel.avatar);
            message.setAttribute("");
            message.setNickSwitch(textModel.nickSwitch);
            message.setMsgType(Integer.valueOf("9"));
            // Type 15 reads userAsName and userName from the nested JSON for transfer_group_tip,
            // and is also stored as type 9.
            JSONObject jsonObject = JSON.parseObject(textModel.content);
            message.setBody(String.format(HTApp.getContext().getString(R.string.transfer_group_tip), jsonObject.getString("userAsName"), jsonObject.getString("userName")));
        } else if (dto.getMsgType().equals("16")) {//群通知
            // Type 16 is stored as type 12 and keeps the at flag, so it shares type 12's handling.
            // Its body wraps the content in group_notice_tip.
            message.setMsgType(Integer.valueOf("12"));
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            message.setBody(String.format(HTApp.getContext().getString(R.string.group_notice_tip), textModel.content));
            message.setName(textModel.name);
            message.setAvatar(textModel.avatar);
            message.setAttribute("");
            message.setNickSwitch(textModel.nickSwitch);
            message.setAtFlag(dto.isAtFlag());
        } else {//文本
            // Any other type, for example 1 or 7, is plain ChatTextModel text with an empty
            // attribute.
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            message.setBody(textModel.content);
            message.setName(textModel.name);
            message.setAvatar(textModel.avatar);
            message.setAttribute("");
            message.setNickSwitch(textModel.nickSwitch);
        }
        return message;
    }


    /**
     * Builds the conversation row for a group message. The row id is the group id, and name and
     * avatar are the group_name and group_avatar carried in the content, not the sender's. Most
     * branches produce content in the form "sender:tip".
     */
    public static AmicoConversation dtoGroupConversation(GroupChatRpsDto dto) {
        Gson gson = new Gson();
        AmicoConversation conversation = new AmicoConversation();
        conversation.setMsgId(dto.getMsgId());
        conversation.setChatType(2);//群聊
        conversation.setTime(dto.getMsgTime().getTime());
        conversation.setUnReadCount(1);
        conversation.setTimeTop(1L);//默认置顶时间
        conversation.setId(dto.getGroupId());
        conversation.setContent(dto.getMsgContent());
        conversation.setMsgType(Integer.valueOf(dto.getMsgType()));

        if (dto.getMsgType().equals("4")) {
            ChatVoiceModel voiceModel = gson.fromJson(dto.getMsgContent(), ChatVoiceModel.class);
            // When nickSwitch is "1" the sender is shown by msgFrom; any other value uses the name
            // from the content. For example, nickSwitch "0" with name "X" gives "X:" followed by
            // the voice tip.
            conversation.setContent((voiceModel.nickSwitch.equals("1") ? dto.getMsgFrom() : voiceModel.name) + ":" + HTApp.getInstance().getString(R.string.voice_message_tip));
            conversation.setName(voiceModel.group_name);
            conversation.setAvatar(voiceModel.group_avatar);
        } else if (dto.getMsgType().equals("5")) {
            if (dto.getSelfFlag()) {
                // The user's own file messages wrap the model in a "data" object. fastjson unwraps
                // it before Gson parses it, and this path always uses the model's name and ignores
                // nickSwitch.
                JSONObject jsonObject = JSON.parseObject(dto.getMsgContent());
                jsonObject = jsonObject.getJSONObject("data");
                UploadFileModel model = gson.fromJson(jsonObject.toJSONString(), UploadFileModel.class);
                conversation.setName(model.group_name);
                conversation.setAvatar(model.group_avatar);
                conversation.setContent((model.name) + ":" + HTApp.getInstance().getString(R.string.file_message_tip));
            } else {
                UploadFileModel model = gson.fromJson(dto.getMsgContent(), UploadFileModel.class);
                conversation.setName(model.group_name);
                conversation.setAvatar(model.group_avatar);
                conversation.setContent((model.nickSwitch.equals("1") ? dto.getMsgFrom() : model.name) + ":" + HTApp.getInstance().getString(R.string.file_message_tip));
            }
        } else if (dto.getMsgType().equals("6")) {
            VideoModel model = gson.fromJson(dto.getMsgContent(), VideoModel.class);
            conversation.setContent((model.nickSwitch.equals("1") ? dto.getMsgFrom() : model.name) + ":" + HTApp.getInstance().getString(R.string.video_message_tip));
            conversation.setName(model.group_name);
            conversation.setAvatar(model.group_avatar);
        } else if (dto.getMsgType().equals("3")) {
            ChatImageModel model = gson.fromJson(dto.getMsgContent(), ChatImageModel.class);
            conversation.setContent((model.data.nickSwitch.equals("1") ? dto.getMsgFrom() : model.data.name) + ":" + HTApp.getInstance().getString(R.string.image_message_tip));
            conversation.setName(model.data.group_name);
            conversation.setAvatar(model.data.group_avatar);
        } else if (dto.getMsgType().equals("12")) {//@消息
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            conversation.setName(textModel.group_name);
            conversation.setAvatar(textModel.group_avatar);
            conversation.setAtFlag(dto.isAtFlag());
            conversation.setId(dto.getGroupId());
            // When nickSwitch is null or empty, or the name is empty, the bare content is shown
            // without a "sender:" prefix. Otherwise the same "1" rule as the media types picks the
            // sender label.
            if (textModel.nickSwitch == null || textModel.nickSwitch.equals("") || textModel.name.equals("")) {
                conversation.setContent(textModel.content);
            } else {
                conversation.setContent((textModel.nickSwitch.equals("1") ? dto.getMsgFrom() : textModel.name) + ":" + textModel.content);
            }
        } else if (dto.getMsgType().equals("7")) {//匿名消息
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            conversation.setName(textModel.group_name);
            conversation.setAvatar(textModel.group_avatar);
            // For anonymous type 7, only the nickSwitch value decides which of the two anonymous
            // tips is shown. nickSwitch null, "" or "0" selects anonymous_tip2, and the message
            // text is never shown in the row.
            if (textModel.nickSwitch == null || textModel.nickSwitch.equals("") || textModel.nickSwitch.equals("0")) {
                conversation.setContent(HTApp.getContext().getString(R.string.anonymous_tip2));
            } else {
                conversation.setContent(HTApp.getContext().getString(R.string.anonymous_tip));
            }
        } else if (dto.getMsgType().equals("9")) {//服务端通知消息
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            conversation.setName(textModel.group_name);
            conversation.setAvatar(textModel.group_avatar);
            // Type 9 shows the content text as it is, with no prefix.
            conversation.setContent(textModel.content);
        } else if (dto.getMsgType().equals("13")) {//服务端通知消息
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            conversation.setName(textModel.group_name);
            conversation.setAvatar(textModel.group_avatar);
            conversation.setContent(String.format(HTApp.getContext().getString(R.string.delete_group_tip), textModel.content));
        } else if (dto.getMsgType().equals("14")) {//服务端通知消息
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            conversation.setName(textModel.group_name);
            conversation.setAvatar(textModel.group_avatar);
            JSONObject jsonObject = JSON.parseObject(textModel.content);
            // Types 14 and 15 parse the nested JSON the same way dtoGroupChat does, so the row
            // summary matches the message body.
            conversation.setContent(String.format(HTApp.getContext().getString(R.string.change_group_name), jsonObject.getString("userAsName"), jsonObject.getString("content")));
        } else if (dto.getMsgType().equals("15")) {//服务端通知消息
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            conversation.setName(textModel.group_name);
            conversation.setAvatar(textModel.group_avatar);
            JSONObject jsonObject = JSON.parseObject(textModel.content);
            conversation.setContent(String.format(HTApp.getContext().getString(R.string.transfer_group_tip), jsonObject.getString("userAsName"), jsonObject.getString("userName")));
        } else if (dto.getMsgType().equals("16")) {//服务端通知消息
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            conversation.setName(textModel.group_name);
            conversation.setAvatar(textModel.group_avatar);
            conversation.setAtFlag(dto.isAtFlag());
            conversation.setId(dto.getGroupId());
            // Type 16 is stored as 12 here too, matching dtoGroupChat. The "sender:" prefix rule
            // is the same as for plain text.
            conversation.setMsgType(Integer.valueOf("12"));
            String content = String.format(HTApp.getContext().getString(R.string.group_notice_tip), textModel.content);
            if (textModel.nickSwitch == null || textModel.nickSwitch.equals("") || textModel.name.equals("")) {
                conversation.setContent(content);
            } else {
                conversation.setContent((textModel.nickSwitch.equals("1") ? dto.getMsgFrom() : textModel.name) + ":" + content);
            }
        } else {//文本
            ChatTextModel textModel = gson.fromJson(dto.getMsgContent(), ChatTextModel.class);
            conversation.setName(textModel.group_name);
            conversation.setAvatar(textModel.group_avatar);
            if (textModel.nickSwitch == null || textModel.nickSwitch.equals("") || textModel.name.equals("")) {
                conversation.setContent(textModel.content);
            } else {
                conversation.setContent((textModel.nickSwitch.equals("1") ? dto.getMsgFrom() : textModel.name) + ":" + textModel.content);
            }
        }
        return conversation;
    }

    /**
     * Builds the group invitation message. msgFrom is the group id, so the message is attributed
     * to the group itself. Status is 3, type is 9, and the body is "creatorName:" followed by the
     * invite tip.
     */
    public static AmicoMessage dtoGroupAddRps(GroupAddRpsDto dto) {
        AmicoMessage message = new AmicoMessage();
        message.setMsgFrom(dto.getGroupId());
        message.setChatType(Integer.valueOf(2));


        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(dto.getCreateDate().getTime());
        message.setMsgId(dto.getMsgId());
        message.setGroupId(dto.getGroupId());
        message.setName(dto.getGroupName());
        // The avatar is HTConstant.FileUrl joined with the group picture path from the DTO.
        message.setAvatar(HTConstant.FileUrl + dto.getGroupPic());
        message.setBody(dto.getCreateName() + ":" + HTApp.getInstance().getString(R.string.invite_into_group));
        message.setNickSwitch("");
        message.setStatus(3);
        message.setMsgType(Integer.valueOf("9"));
        return message;
    }

    /**
     * Builds the notice that a member left the group. content must be a String, because the cast
     * throws ClassCastException for any other type. localTime takes getMsgDate directly as a
     * number, while the chat DTOs go through Date.getTime().
     */
    public static AmicoMessage dtoGroupDeleteRps(GroupNotifyRpsDto dto, Object content) {
        AmicoMessage message = new AmicoMessage();
        message.setChatType(Integer.valueOf(2));
        message.setMsgType(Integer.valueOf("9"));
        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(dto.getMsgDate());
        message.setMsgFrom(dto.getGroupId());
        message.setStatus(3);
        message.setMsgId(dto.getMsgId());
        message.setGroupId(dto.getGroupId());
        message.setName(dto.getGroupName());
        message.setAvatar(HTConstant.FileUrl + dto.getGroupPic());
        message.setBody(String.format(HTApp.getInstance().getString(R.string.quit_group_tip), (String) content));
        message.setNickSwitch("");
        return message;
    }

    /**
     * Builds the conversation row for a newly created group. unread is 0 when the creator's name
     * equals the current user's nick and 1 otherwise, so the creator is not notified of their own
     * group.
     */
    public static AmicoConversation dtoGroupConversationAddRps(GroupAddRpsDto dto) {
        AmicoConversation conversation = new AmicoConversation();
        conversation.setMsgId(dto.getMsgId());
        conversation.setChatType(Integer.valueOf(2));
        conversation.setTime(dto.getCreateDate().getTime());
        if (dto.getCreateName().equals(HTApp.getInstance().getNick())) {
            conversation.setUnReadCount(0);
        } else {
            conversation.setUnReadCount(1);
        }
        conversation.setTimeTop(1L);
        conversation.setId(dto.getGroupId());
        conversation.setMsgType(1);
        conversation.setName(dto.getGroupName());
        conversation.setAvatar(HTConstant.FileUrl + dto.getGroupPic());
        conversation.setContent(dto.getCreateName() + ":" + HTApp.getInstance().getString(R.string.create_group));
        return conversation;
    }

    /**
     * Builds a group join-request message with type 10 and status 1. The attribute stores
     * groupReqId so the request can be identified later. The body formats the requester's name and
     * reqCount as text, so a count of 3 becomes "3".
     */
    public static AmicoMessage dtoMessageGroupApply(GroupReqRpsDto dto) {
        String content = String.format(HTApp.getContext().getString(R.string.manage_intive_tip), dto.getFromUserName(), dto.getReqCount() + "");
        AmicoMessage message = new AmicoMessage();
        message.setChatType(Integer.valueOf(2));
        message.setMsgFrom(dto.getGroupId());
        message.setMsgType(Integer.valueOf("10"));


        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(dto.getMsgDate().getTime());
        message.setStatus(1);
        message.setMsgId(dto.getMsgId());
        message.setGroupId(dto.getGroupId());
        message.setAttribute(dto.getGroupReqId());
        message.setBody(content);
        message.setName(dto.getFromUserName());
        message.setAvatar(HTConstant.FileUrl + dto.getFromUserPic());
        message.setNickSwitch("");
        return message;
    }

    /**
     * Builds the row for the same join request. Its name is the group name, but the avatar is the
     * requester's picture, not the group's.
     */
    public static AmicoConversation dtoConversationGroupApply(GroupReqRpsDto dto) {
        String content = String.format(HTApp.getContext().getString(R.string.manage_intive_tip), dto.getFromUserName(), dto.getReqCount() + "");
        AmicoConversation conversation = new AmicoConversation();
        conversation.setMsgId(dto.getMsgId());
        conversation.setChatType(Integer.valueOf(2));
        conversation.setTime(dto.getMsgDate().getTime());
        conversation.setUnReadCount(1);
        conversation.setTimeTop(1L);
        conversation.setId(dto.getGroupId());
        conversation.setMsgType(Integer.valueOf("1"));
        conversation.setContent(content);
        conversation.setName(dto.getGroupName());//群名称
        conversation.setAvatar(HTConstant.FileUrl + dto.getFromUserPic());
        return conversation;
    }

    public static AmicoConversation createAmicoGroup(GroupAddRpsDto dto) {
        // Builds the same row as dtoGroupConversationAddRps, except unread is always 1. It then
        // posts the row as extra "conversation" on the local broadcast
        // "ACTION_UPDATE_CONVERSATION". LocalBroadcastManager.sendBroadcast queues delivery on the
        // main looper, so receivers run after this method returns.
        Intent intent = new Intent("ACTION_UPDATE_CONVERSATION");
        AmicoConversation conversation = new AmicoConversation();
        conversation.setChatType(Integer.valueOf(2));
        conversation.setUnReadCount(1);
        conversation.setTimeTop(1L);//默认置顶时间
        conversation.setMsgType(1);
        conversation.setTime(dto.getCreateDate().getTime());
        conversation.setName(dto.getGroupName());
        conversation.setAvatar(HTConstant.FileUrl + dto.getGroupPic());
        conversation.setContent(dto.getCreateName() + ":" + HTApp.getInstance().getString(R.string.create_group));
        conversation.setId(dto.getGroupId());
        conversation.setMsgId(dto.getMsgId());
        intent.putExtra("conversation", conversation);
        LocalBroadcastManager.getInstance(HTApp.getContext()).sendBroadcast(intent);
        return conversation;
    }

    public static AmicoConversation offLineAmicoConversation(OffLineMessage.DataBean dataBean) {
        // Turns one offline record into a conversation row. If any step throws (a non-numeric
        // type, a bad date, malformed JSON or a missing field), the catch returns null, so callers
        // must check for null.
        AmicoConversation amicoConversation;
        try {
            Gson gson = new Gson();
            amicoConversation = new AmicoConversation();
            amicoConversation.setMsgId(dataBean.msgId);
            amicoConversation.setUnReadCount(1);
            amicoConversation.setMsgType(Integer.valueOf(dataBean.msgType));
            amicoConversation.setTimeTop(1L);//默认置顶时间
            amicoConversation.setChatType(Integer.valueOf(dataBean.chatType));
            // Here createDate is a formatted string read by simpleDateFormat;
            // getMerchantConcersation instead reads createDate as a number of milliseconds.
            amicoConversation.setTime(simpleDateFormat.parse(dataBean.createDate).getTime());
            if (dataBean.chatType.equals("1")) {
                if (dataBean.msgFrom.equals(HTApp.getInstance().getUsername())) {
                    // For the user's own single messages, the row is keyed by the recipient.
                    amicoConversation.setId(dataBean.msgTo);
                    // For the user's own single messages, type 1 is read as ChatTextModel. The
                    // content gets a "name:" prefix only when name is non-null.
                    if (amicoConversation.getMsgType() == 1) {
                        ChatTextModel textModel = gson.fromJson(dataBean.msgContent, ChatTextModel.class);
                        amicoConversation.setName(textModel.name);
                        amicoConversation.setAvatar(textModel.avatar);
                        amicoConversation.setContent(textModel.name != null ? textModel.name + ":" + textModel.content : textModel.content);
                    } else {
                        // SystemUtil.msgConversationType turns the type string into the summary
                        // shown for every non-text type.
                        amicoConversation.setContent(SystemUtil.msgConversationType(dataBean.msgType));
                    }
                } else {
                    amicoConversation.setId(dataBean.msgFrom);
                    // A received single text shows its content without a name prefix, unlike the
                    // user's own text above.
                    if(amicoConversation.getMsgType() == 1){
                        ChatTextModel textModel = gson.fromJson(dataBean.msgContent, ChatTextModel.class);
                        amicoConversation.setName(textModel.name);
                        amicoConversation.setAvatar(textModel.avatar);
                        amicoConversation.setContent(textModel.content);
                    }else{
                        amicoConversation.setContent(SystemUtil.msgConversationType(dataBean.msgType));
                    }
                }
            } else {
                // Group offline records are nested. The outer msgContent is a JSON object holding
                // groupId, msgFrom and an inner msgContent that carries the model.
                JSONObject jsonObject = JSONObject.parseObject(dataBean.msgContent);
                amicoConversation.setId(jsonObject.getString("groupId"));
                // Types 1, 9 and 7 always show "name:content" and never check nickSwitch. A null
                // name gives the prefix "null:".
                if (amicoConversation.getMsgType() == 1 || amicoConversation.getMsgType() == 9 || amicoConversation.getMsgType() == 7) {
                    ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                    amicoConversation.setName(textModel.group_name);
                    amicoConversation.setAvatar(textModel.group_avatar);
                    amicoConversation.setContent(textModel.name + ":" + textModel.content);
                } else if (amicoConversation.getMsgType() == 3) {
                    // For images the inner msgContent is read as a JSON object and serialized
                    // again for Gson. nickSwitch "0" shows the model's name; any other value shows
                    // the outer msgFrom. This is the reverse of the online test for "1".
                    ChatImageModel imageModel = gson.fromJson(jsonObject.getJSONObject("msgContent").toString(), ChatImageModel.class);
                    amicoConversation.setName(imageModel.data.group_name);
                    amicoConversation.setAvatar(imageModel.data.group_avatar);
                    amicoConversation.setContent((imageModel.data.nickSwitch.equals("0") ? imageModel.data.name : jsonObject.getString("msgFrom")) + ":" + SystemUtil.msgConversationType(dataBean.msgType));
                } else if (amicoConversation.getMsgType() == 5 || amicoConversation.getMsgType() == 6 || amicoConversation.getMsgType() == 4) {
                    // Types 5, 6 and 4 are all read as ChatTextModel, because only the group, name
                    // and nickSwitch fields are needed. Gson ignores JSON fields that the class
                    // does not declare.
                    ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                    amicoConversation.setName(textModel.group_name);
                    amicoConversation.setAvatar(textModel.group_avatar);
                    amicoConversation.setContent((textModel.nickSwitch.equals("0") ? textModel.name : jsonObject.getString("msgFrom")) + ":" + SystemUtil.msgConversationType(dataBean.msgType));
                } else {
                    if (dataBean.msgType.equals("13")) {//删除
                        // Types 13 to 15 build the same text as dtoGroupConversation, but take
                        // name and avatar from the sender's name and avatar instead of group_name
                        // and group_avatar.
                        ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                        amicoConversation.setContent(String.format(HTApp.getContext().getString(R.string.delete_group_tip), textModel.content));
                        amicoConversation.setName(textModel.name);
                        amicoConversation.setAvatar(textModel.avatar);
                    } else if (dataBean.msgType.equals("14")) {//修改群名字
                        ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                        JSONObject contentObject = JSON.parseObject(textModel.content);
                        amicoConversation.setContent(String.format(HTApp.getContext().getString(R.string.change_group_name), contentObject.getString("userAsName"), contentObject.getString("content")));
                        amicoConversation.setName(textModel.name);
                        amicoConversation.setAvatar(textModel.avatar);
                    } else if (dataBean.msgType.equals("15")) {//群转让
                        ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                        JSONObject contentObject = JSON.parseObject(textModel.content);
                        amicoConversation.setContent(String.format(HTApp.getContext().getString(R.string.transfer_group_tip), contentObject.getString("userAsName"), contentObject.getString("userName")));
                        amicoConversation.setName(textModel.name);
                        amicoConversation.setAvatar(textModel.avatar);
                    } else {//其他默认
                        // Any other group type stores the raw outer JSON string as the row
                        // content.
                        amicoConversation.setContent(dataBean.msgContent);
                    }
                }
            }
        }catch (Exception e){
            amicoConversation = null;
        }
        return amicoConversation;
    }


    //获取商家消息
    public static AmicoConversation getMerchantConcersation(OffLineMessage.DataBean dataBean) {
        // Builds a merchant conversation from an offline record, keyed by the sending merchant.
        // Type "501" is a payment notice parsed as MessagePayModel; any other type is news, and
        // its title is shown. createDate is parsed with Long.valueOf, so a formatted date here
        // throws NumberFormatException.
        AmicoConversation conversation = new AmicoConversation();
        conversation.setChatType(Integer.valueOf(dataBean.chatType));
        conversation.setId(dataBean.msgFrom);
        if (dataBean.msgType.equals("501")) {
            MessagePayModel messagePayModel = new Gson().fromJson(dataBean.msgContent, MessagePayModel.class);
            // noticeType "1" to "4" each pick their own pay_trading string, filled with the amount
            // and the currency. Any other noticeType leaves the content unset.
            if (messagePayModel.noticeType.equals("1")) {
                conversation.setContent(String.format(HTApp.getContext().getString(R.string.pay_trading_type1_content), "" + messagePayModel.amount, messagePayModel.currency));
            } else if (messagePayModel.noticeType.equals("2")) {
                conversation.setContent(String.format(HTApp.getContext().getString(R.string.pay_trading_type2_content), "" + messagePayModel.amount, messagePayModel.currency));
            } else if (messagePayModel.noticeType.equals("3")) {
                conversation.setContent(String.format(HTApp.getContext().getString(R.string.pay_trading_type3_content), "" + messagePayModel.amount, messagePayModel.currency));
            } else if (messagePayModel.noticeType.equals("4")) {
                conversation.setContent(String.format(HTApp.getContext().getString(R.string.pay_trading_type4_content), "" + messagePayModel.amount, messagePayModel.currency));
            }
            conversation.setName(messagePayModel.senderName);
            conversation.setAvatar(HTConstant.FileUrl + messagePayModel.senderAvatar);
        } else {
            MessageNewModel messageNewModel = new Gson().fromJson(dataBean.msgContent, MessageNewModel.class);
            conversation.setContent(messageNewModel.newsTitle);
            conversation.setName(messageNewModel.senderName);
            conversation.setAvatar(HTConstant.FileUrl + messageNewModel.senderAvatar);
        }
        conversation.setUnReadCount(1);
        conversation.setTimeTop(1L);//默认置顶时间
        conversation.setMsgType(Integer.valueOf(dataBean.msgType));
        conversation.setMsgId(dataBean.msgId);
        conversation.setTime(Long.valueOf(dataBean.createDate));
        return conversation;
    }

    public static AmicoConversation getMerchantNewConcersation(NewsNoticeRpsDto merchantDto) {
        // Builds the same merchant row from a live news notice. msgId is the current time in
        // milliseconds as a string, not an id from the server.
        AmicoConversation conversation = new AmicoConversation();
        conversation.setChatType(Integer.valueOf(merchantDto.getChatType()));
        conversation.setId(merchantDto.getNoticeSender());
        conversation.setContent(merchantDto.getNewsTitle());
        conversation.setAvatar(HTConstant.FileUrl + merchantDto.getSenderAvatar());
        conversation.setName(merchantDto.getSenderName());
        conversation.setUnReadCount(1);
        conversation.setTimeTop(1L);//默认置顶时间
        conversation.setMsgType(Integer.valueOf(merchantDto.getMsgType()));
        conversation.setMsgId(System.currentTimeMillis() + "");
        conversation.setTime(Long.valueOf(merchantDto.getCreateDate()));
        return conversation;
    }

    public static AmicoConversation getMerchantBillConcersation(BillNoticeRpsDto merchantDto) {
        // Live bill-notice counterpart of the "501" branch above. noticeType picks the string in
        // the same way, and the same unset-content case applies.
        AmicoConversation conversation = new AmicoConversation();
        conversation.setChatType(Integer.valueOf(merchantDto.getChatType()));
        conversation.setId(merchantDto.getNoticeSender());
        if (merchantDto.getNoticeType().equals("1")) {
            conversation.setContent(String.format(HTApp.getContext().getString(R.string.pay_trading_type1_content), "" + merchantDto.getAmount(), merchantDto.getCurrency()));
        } else if (merchantDto.getNoticeType().equals("2")) {
            conversation.setContent(String.format(HTApp.getContext().getString(R.string.pay_trading_type2_content), "" + merchantDto.getAmount(), merchantDto.getCurrency()));
        } else if (merchantDto.getNoticeType().equals("3")) {
            conversation.setContent(String.format(HTApp.getContext().getString(R.string.pay_trading_type3_content), "" + merchantDto.getAmount(), merchantDto.getCurrency()));
        } else if (merchantDto.getNoticeType().equals("4")) {
            conversation.setContent(String.format(HTApp.getContext().getString(R.string.pay_trading_type4_content), "" + merchantDto.getAmount(), merchantDto.getCurrency()));
        }
        conversation.setName(merchantDto.getSenderName());
        conversation.setAvatar(HTConstant.FileUrl + merchantDto.getSenderAvatar());
        conversation.setUnReadCount(1);
        conversation.setTimeTop(1L);//默认置顶时间
        conversation.setMsgType(Integer.valueOf(merchantDto.getMsgType()));
        conversation.setMsgId(System.currentTimeMillis() + "");
        conversation.setTime(Long.valueOf(merchantDto.getCreateDate()));
        return conversation;
    }


    /**
     * 将转帐dto 转化为会话
     */
    public static AmicoConversation dtoConversationPayTransfer(PayTransferDto payTransferDto, boolean isShow) {

        // The transfer's msgContent is parsed as ChatTextModel only to get the sender's name and
        // avatar. The row has type 401, and its content is the transfer status as a string, so
        // status 2 becomes "2".
        String contentStr = payTransferDto.getMsgContent();

        ChatTextModel model = new Gson().fromJson(contentStr, ChatTextModel.class);

        AmicoConversation conversation = new AmicoConversation();
        conversation.setName(model.name);
        conversation.setAvatar(model.avatar);
        conversation.setMsgType(Integer.valueOf("401"));//消息类型
        conversation.setContent(payTransferDto.getStatus() + "");
        conversation.setUnReadCount(0);
        if (isShow) {
            conversation.setTime(payTransferDto.getMsgTime());
        } else {
            conversation.setTime(new Date().getTime());
        }
        conversation.setChatType(1);//单聊
        // The transaction id serves as msgId, while the row is keyed by the sender, so every
        // transfer from one user updates the same single-chat row.
        conversation.setMsgId(payTransferDto.getTransactionId());
        conversation.setId(payTransferDto.getMsgFrom());
        conversation.setTimeTop(1L);//默认置顶时间
        conversation.setUnReadCount(1);
        conversation.setTime(payTransferDto.getTransferTime().getTime());
        return conversation;
    }


    public static PayRedPointNoticeDto parsePayRedNotice(OffLineMessage.DataBean data) {
        // Copies the offline record's fields into PayRedPointNoticeDto without parsing them.
        // userId is taken from the record's id field.
        PayRedPointNoticeDto payRedPointNoticeDto = new PayRedPointNoticeDto();
        payRedPointNoticeDto.content = data.msgContent;
        payRedPointNoticeDto.msgFrom = data.msgFrom;
        payRedPointNoticeDto.msgId = data.msgId;
        payRedPointNoticeDto.msgTo = data.msgTo;
        payRedPointNoticeDto.msgType = data.msgType;
        payRedPointNoticeDto.userId = data.id;
        return payRedPointNoticeDto;
    }

    public static AmicoConversation parseAddFriend(User user) {
        // Builds the row shown after a friend is added. It is keyed by the friend's username, with
        // type 1 and chat type 1. time and msgId come from two separate clock reads, and timeTop
        // is not set here, unlike the other builders.
        AmicoConversation conversation = new AmicoConversation();
        conversation.setTime(System.currentTimeMillis());
        conversation.setMsgId(System.currentTimeMillis() + "");
        conversation.setName(user.getNick());
        conversation.setAvatar(user.getAvatar());
        conversation.setUnReadCount(1);
        conversation.setId(user.getUsername());
        conversation.setContent(String.format(HTApp.getContext().getString(R.string.add_firend_tip), user.getNick()));
        conversation.setMsgType(1);
        conversation.setChatType(1);
        return conversation;
    }

    public static AmicoMessage parseAddFriendMessage(User user) {
        // Builds the matching chat message, sent from the new friend to the current user. It has
        // type 13 and status 3, and its body is the same add-friend tip as the row.
        AmicoMessage message = new AmicoMessage();
        message.setMsgFrom(user.getUsername());
        message.setMsgTo(HTApp.getInstance().getUsername());
        message.setChatType(1);
        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(System.currentTimeMillis());
        message.setMsgId(System.currentTimeMillis() + "");
        message.setName(user.getNick());
        message.setAvatar(user.getAvatar());
        message.setBody(String.format(HTApp.getContext().getString(R.string.add_firend_tip), user.getNick()));
        message.setNickSwitch("");
        message.setStatus(3);
        message.setMsgType(Integer.valueOf(13));
        return message;
    }

    public static AmicoConversation parseAmicoConversationAtFlag(OffLineMessage.DataBean dataBean) throws ParseException {
        // Builds a row for an offline @-mention or group notice, always with type 12. Unlike
        // offLineAmicoConversation, a ParseException or JSON error is thrown to the caller instead
        // of turning into null. The inner msgContent must be a JSON object, not a string.
        AmicoConversation amicoConversation = new AmicoConversation();
        amicoConversation.setMsgId(dataBean.msgId);
        amicoConversation.setUnReadCount(1);
        amicoConversation.setMsgType(Integer.valueOf("12"));
        amicoConversation.setTimeTop(1L);//默认置顶时间
        amicoConversation.setChatType(Integer.valueOf(dataBean.chatType));
        amicoConversation.setTime(simpleDateFormat.parse(dataBean.createDate).getTime());
        JSONObject jsonObject = JSONObject.parseObject(dataBean.msgContent);
        amicoConversation.setId(jsonObject.getString("groupId"));
        ChatTextModel textModel = new Gson().fromJson(jsonObject.getJSONObject("msgContent").toJSONString(), ChatTextModel.class);
        amicoConversation.setName(textModel.group_name);
        amicoConversation.setAvatar(textModel.group_avatar);
        // Type "12" shows the plain content. Any other type, such as 16, is wrapped in
        // group_notice_tip.
        if (dataBean.msgType.equals("12")) {
            amicoConversation.setContent(textModel.content);
        } else {
            amicoConversation.setContent(String.format(HTApp.getContext().getString(R.string.group_notice_tip), textModel.content));
        }
        amicoConversation.setAtFlag(dataBean.atFlag);
        return amicoConversation;
    }

    public static AmicoConversation addBanGroupConversation(GroupNotifyRpsDto dto) {
        // Builds the row for a group mute toggle. The content value "off" selects group_open_ban,
        // and any other value selects group_close_ban.
        AmicoConversation conversation = new AmicoConversation();
        conversation.setChatType(2);
        conversation.setTimeTop(1L);//默认置顶时间
        conversation.setMsgType(1);
        conversation.setTime(dto.getMsgDate());
        conversation.setName(dto.getGroupName());
        conversation.setAvatar(HTConstant.FileUrl + dto.getGroupPic());
        if (dto.getContent().equals("off")) {
            conversation.setContent(HTApp.getInstance().getString(R.string.group_open_ban));
        } else {
            conversation.setContent(HTApp.getInstance().getString(R.string.group_close_ban));
        }

        conversation.setId(dto.getGroupId());
        conversation.setMsgId(dto.getMsgId());

        // When HTGroupActivity's static toChatUsername equals this group's id, unread is 0;
        // otherwise it is 1. The null check keeps the comparison from failing when that field is
        // unset.
        if (HTGroupActivity.toChatUsername != null && HTGroupActivity.toChatUsername.equals(dto.getGroupId())) {
            conversation.setUnReadCount(0);
        } else {
            conversation.setUnReadCount(1);
        }
        return conversation;
    }

    public static void saveBanMessageSave(GroupNotifyRpsDto dto) {
        // Unlike the other converters, this method returns nothing and saves the mute notice
        // straight to DBManager. The message is addressed to the group, with type 9 and status 2,
        // and uses the same "off" test as addBanGroupConversation.
        AmicoMessage amicoMessage = new AmicoMessage();
        amicoMessage.setMsgTo(dto.getGroupId());
        amicoMessage.setMsgFrom(dto.getMsgFrom());
        amicoMessage.setChatType(2);
        amicoMessage.setStatus(2);
        amicoMessage.setMsgId(dto.getMsgId());
        amicoMessage.setGroupId(dto.getGroupId());
        amicoMessage.setMsgType(Integer.valueOf("9"));
        if (dto.getContent().equals("off")) {
            amicoMessage.setBody(HTApp.getInstance().getString(R.string.group_open_ban));
        } else {
            amicoMessage.setBody(HTApp.getInstance().getString(R.string.group_close_ban));
        }
        amicoMessage.setMsgTime(System.currentTimeMillis());
        amicoMessage.setLocalTime(dto.getMsgDate());
        DBManager.getInstance().saveAmicoMessage(amicoMessage);
    }
}
