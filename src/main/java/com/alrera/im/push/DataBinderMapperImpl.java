/*
 * Turns the root view of an inflated layout into the matching generated binding object, and maps
 * layout tags and binding-field ids back to resource ids and names. getDataBinder first turns an
 * Android layout resource id into a dense internal number from 1 to 67 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then sends that number to one of two switch methods, in blocks of
 * 50, where the view's tag is checked against the expected layout string before the binding class
 * is built. getLayoutId runs the other way, from a tag string to a resource id, using
 * InnerLayoutIdLookup, whose strings must stay identical to those compared in the switches. The
 * lookup tables are static, filled by static initializers and only read afterwards, so every
 * instance shares them, and collectDependencies adds the binding library's base adapters mapper
 * alongside this one.
 */
package com.alrera.im.push;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.databinding.ActivityAccountMgrBindingImpl;
import com.alrera.im.push.databinding.ActivityAddFromGroupBindingImpl;
import com.alrera.im.push.databinding.ActivityAddFromGroupListBindingImpl;
import com.alrera.im.push.databinding.ActivityAddTagMemberBindingImpl;
import com.alrera.im.push.databinding.ActivityAuthRequestBindingImpl;
import com.alrera.im.push.databinding.ActivityBigFileViewBindingImpl;
import com.alrera.im.push.databinding.ActivityBlockListBindingImpl;
import com.alrera.im.push.databinding.ActivityChangeHistoryBindingImpl;
import com.alrera.im.push.databinding.ActivityChatBindingImpl;
import com.alrera.im.push.databinding.ActivityChatDetailBindingImpl;
import com.alrera.im.push.databinding.ActivityChatImageBindingImpl;
import com.alrera.im.push.databinding.ActivityChatMentionBindingImpl;
import com.alrera.im.push.databinding.ActivityChooseMerchantApplyBindingImpl;
import com.alrera.im.push.databinding.ActivityChooseUpCurrencyBindingImpl;
import com.alrera.im.push.databinding.ActivityCommercialInfoBindingImpl;
import com.alrera.im.push.databinding.ActivityCompanyApplyBindingImpl;
import com.alrera.im.push.databinding.ActivityCompanyPreviewBindingImpl;
import com.alrera.im.push.databinding.ActivityContactInfoBindingImpl;
import com.alrera.im.push.databinding.ActivityCurrencyBindingImpl;
import com.alrera.im.push.databinding.ActivityCurrencyMgrBindingImpl;
import com.alrera.im.push.databinding.ActivityFileAssistantBindingImpl;
import com.alrera.im.push.databinding.ActivityForwardNewBindingImpl;
import com.alrera.im.push.databinding.ActivityFriendForwardBindingImpl;
import com.alrera.im.push.databinding.ActivityGeneralSettingBindingImpl;
import com.alrera.im.push.databinding.ActivityGoupMembersListBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupApplyListBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupChatSettingBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupForwardBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupInviteBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupNameUpdateBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupNoticeBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupSettingBindingImpl;
import com.alrera.im.push.databinding.ActivityGroupUserNameBindingImpl;
import com.alrera.im.push.databinding.ActivityLegalPersonInfoBindingImpl;
import com.alrera.im.push.databinding.ActivityLoginBindingImpl;
import com.alrera.im.push.databinding.ActivityManageGroupBindingImpl;
import com.alrera.im.push.databinding.ActivityManagerApmBindingImpl;
import com.alrera.im.push.databinding.ActivityMerchantDetailsBindingImpl;
import com.alrera.im.push.databinding.ActivityMerchantMessageBindingImpl;
import com.alrera.im.push.databinding.ActivityMerchantNumberBindingImpl;
import com.alrera.im.push.databinding.ActivityMobelContactsBindingImpl;
import com.alrera.im.push.databinding.ActivityNameUpdateBindingImpl;
import com.alrera.im.push.databinding.ActivityNasgoSuccessBindingImpl;
import com.alrera.im.push.databinding.ActivityNasgoUpCurrencyBindingImpl;
import com.alrera.im.push.databinding.ActivityNewTagBindingImpl;
import com.alrera.im.push.databinding.ActivityNewTagNextBindingImpl;
import com.alrera.im.push.databinding.ActivityPersonalApplyBindingImpl;
import com.alrera.im.push.databinding.ActivityPersonalApplyPreviewBindingImpl;
import com.alrera.im.push.databinding.ActivitySearchAllBindingImpl;
import com.alrera.im.push.databinding.ActivitySearchResultBindingImpl;
import com.alrera.im.push.databinding.ActivityTagListBindingImpl;
import com.alrera.im.push.databinding.ActivityTagNameUpdateBindingImpl;
import com.alrera.im.push.databinding.ActivityTransferOwnerBindingImpl;
import com.alrera.im.push.databinding.ActivityUpCurrencyApplyBindingImpl;
import com.alrera.im.push.databinding.ActivityUpCurrencySuccessBindingImpl;
import com.alrera.im.push.databinding.ActivityUploadAmipayPicBindingImpl;
import com.alrera.im.push.databinding.ActivityUserDetailsSettingBindingImpl;
import com.alrera.im.push.databinding.ActivityUserRemarkBindingImpl;
import com.alrera.im.push.databinding.ActivityVideoPicCapBindingImpl;
import com.alrera.im.push.databinding.ActivityVideoShowBindingImpl;
import com.alrera.im.push.databinding.ActivityWebLoginBindingImpl;
import com.alrera.im.push.databinding.FragmentCompanyCommercialBindingImpl;
import com.alrera.im.push.databinding.FragmentFriendContactsBindingImpl;
import com.alrera.im.push.databinding.FragmentGroupContactsBindingImpl;
import com.alrera.im.push.databinding.FragmentHtConversationBindingImpl;
import com.alrera.im.push.databinding.FragmentPersonalCommercialBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears here as a numbered constant, as one entry in each of the two static tables
 * and as one switch case. Adding or removing a layout means editing all of these together, and
 * each number's case must sit in the switch method that its block, (n-1)/50, selects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as "not a layout of this module"; a layout given number 0 would never
   * be bound.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMGR = 1;

  private static final int LAYOUT_ACTIVITYADDFROMGROUP = 2;

  private static final int LAYOUT_ACTIVITYADDFROMGROUPLIST = 3;

  private static final int LAYOUT_ACTIVITYADDTAGMEMBER = 4;

  private static final int LAYOUT_ACTIVITYAUTHREQUEST = 5;

  private static final int LAYOUT_ACTIVITYBIGFILEVIEW = 6;

  private static final int LAYOUT_ACTIVITYBLOCKLIST = 7;

  private static final int LAYOUT_ACTIVITYCHANGEHISTORY = 8;

  private static final int LAYOUT_ACTIVITYCHAT = 9;

  private static final int LAYOUT_ACTIVITYCHATDETAIL = 10;

  private static final int LAYOUT_ACTIVITYCHATIMAGE = 11;

  private static final int LAYOUT_ACTIVITYCHATMENTION = 12;

  private static final int LAYOUT_ACTIVITYCHOOSEMERCHANTAPPLY = 13;

  private static final int LAYOUT_ACTIVITYCHOOSEUPCURRENCY = 14;

  private static final int LAYOUT_ACTIVITYCOMMERCIALINFO = 15;

  private static final int LAYOUT_ACTIVITYCOMPANYAPPLY = 16;

  private static final int LAYOUT_ACTIVITYCOMPANYPREVIEW = 17;

  private static final int LAYOUT_ACTIVITYCONTACTINFO = 18;

  private static final int LAYOUT_ACTIVITYCURRENCY = 19;

  private static final int LAYOUT_ACTIVITYCURRENCYMGR = 20;

  private static final int LAYOUT_ACTIVITYFILEASSISTANT = 21;

  private static final int LAYOUT_ACTIVITYFORWARDNEW = 22;

  private static final int LAYOUT_ACTIVITYFRIENDFORWARD = 23;

  private static final int LAYOUT_ACTIVITYGENERALSETTING = 24;

  private static final int LAYOUT_ACTIVITYGOUPMEMBERSLIST = 25;

  private static final int LAYOUT_ACTIVITYGROUP = 26;

  private static final int LAYOUT_ACTIVITYGROUPAPPLYLIST = 27;

  private static final int LAYOUT_ACTIVITYGROUPCHATSETTING = 28;

  private static final int LAYOUT_ACTIVITYGROUPFORWARD = 29;

  private static final int LAYOUT_ACTIVITYGROUPINVITE = 30;

  private static final int LAYOUT_ACTIVITYGROUPNAMEUPDATE = 31;

  private static final int LAYOUT_ACTIVITYGROUPNOTICE = 32;

  private static final int LAYOUT_ACTIVITYGROUPSETTING = 33;

  private static final int LAYOUT_ACTIVITYGROUPUSERNAME = 34;

  private static final int LAYOUT_ACTIVITYLEGALPERSONINFO = 35;

  private static final int LAYOUT_ACTIVITYLOGIN = 36;

  private static final int LAYOUT_ACTIVITYMANAGEGROUP = 37;

  private static final int LAYOUT_ACTIVITYMANAGERAPM = 38;

  private static final int LAYOUT_ACTIVITYMERCHANTDETAILS = 39;

  private static final int LAYOUT_ACTIVITYMERCHANTMESSAGE = 40;

  private static final int LAYOUT_ACTIVITYMERCHANTNUMBER = 41;

  private static final int LAYOUT_ACTIVITYMOBELCONTACTS = 42;

  private static final int LAYOUT_ACTIVITYNAMEUPDATE = 43;

  private static final int LAYOUT_ACTIVITYNASGOSUCCESS = 44;

  private static final int LAYOUT_ACTIVITYNASGOUPCURRENCY = 45;

  private static final int LAYOUT_ACTIVITYNEWTAG = 46;

  private static final int LAYOUT_ACTIVITYNEWTAGNEXT = 47;

  private static final int LAYOUT_ACTIVITYPERSONALAPPLY = 48;

  private static final int LAYOUT_ACTIVITYPERSONALAPPLYPREVIEW = 49;

  /**
   * Number 50 is the last one handled by internalGetViewDataBinding0, since (50-1)/50 = 0 by
   * integer division.
   */
  private static final int LAYOUT_ACTIVITYSEARCHALL = 50;

  /**
   * Number 51 starts the second block: (51-1)/50 = 1, so this and every later layout must have its
   * case in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 51;

  private static final int LAYOUT_ACTIVITYTAGLIST = 52;

  private static final int LAYOUT_ACTIVITYTAGNAMEUPDATE = 53;

  private static final int LAYOUT_ACTIVITYTRANSFEROWNER = 54;

  private static final int LAYOUT_ACTIVITYUPCURRENCYAPPLY = 55;

  private static final int LAYOUT_ACTIVITYUPCURRENCYSUCCESS = 56;

  private static final int LAYOUT_ACTIVITYUPLOADAMIPAYPIC = 57;

  private static final int LAYOUT_ACTIVITYUSERDETAILSSETTING = 58;

  private static final int LAYOUT_ACTIVITYUSERREMARK = 59;

  private static final int LAYOUT_ACTIVITYVIDEOPICCAP = 60;

  private static final int LAYOUT_ACTIVITYVIDEOSHOW = 61;

  private static final int LAYOUT_ACTIVITYWEBLOGIN = 62;

  private static final int LAYOUT_FRAGMENTCOMPANYCOMMERCIAL = 63;

  private static final int LAYOUT_FRAGMENTFRIENDCONTACTS = 64;

  private static final int LAYOUT_FRAGMENTGROUPCONTACTS = 65;

  private static final int LAYOUT_FRAGMENTHTCONVERSATION = 66;

  /**
   * The highest number, 67, still falls in the second block because (67-1)/50 = 1. A layout
   * numbered 101 would need a third switch method, since (101-1)/50 = 2 has no case in
   * getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTPERSONALCOMMERCIAL = 67;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. SparseIntArray keeps
   * both as plain ints without boxing, and the initial capacity is sized for the 67 entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once when the class is initialized. getDataBinder reads only this table, so a layout
    // missing from it gets null from getDataBinder even if a switch case exists for it. The puts
    // follow alphabetical layout order, but nothing depends on that order, only on each number
    // being unique and in the right block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_mgr, LAYOUT_ACTIVITYACCOUNTMGR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_from_group, LAYOUT_ACTIVITYADDFROMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_from_group_list, LAYOUT_ACTIVITYADDFROMGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_tag_member, LAYOUT_ACTIVITYADDTAGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_request, LAYOUT_ACTIVITYAUTHREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_file_view, LAYOUT_ACTIVITYBIGFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_block_list, LAYOUT_ACTIVITYBLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_history, LAYOUT_ACTIVITYCHANGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_detail, LAYOUT_ACTIVITYCHATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_image, LAYOUT_ACTIVITYCHATIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_mention, LAYOUT_ACTIVITYCHATMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_merchant_apply, LAYOUT_ACTIVITYCHOOSEMERCHANTAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_up_currency, LAYOUT_ACTIVITYCHOOSEUPCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commercial_info, LAYOUT_ACTIVITYCOMMERCIALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_apply, LAYOUT_ACTIVITYCOMPANYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_preview, LAYOUT_ACTIVITYCOMPANYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_info, LAYOUT_ACTIVITYCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency_mgr, LAYOUT_ACTIVITYCURRENCYMGR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_assistant, LAYOUT_ACTIVITYFILEASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forward_new, LAYOUT_ACTIVITYFORWARDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_forward, LAYOUT_ACTIVITYFRIENDFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_general_setting, LAYOUT_ACTIVITYGENERALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goup_members_list, LAYOUT_ACTIVITYGOUPMEMBERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group, LAYOUT_ACTIVITYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_apply_list, LAYOUT_ACTIVITYGROUPAPPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat_setting, LAYOUT_ACTIVITYGROUPCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_forward, LAYOUT_ACTIVITYGROUPFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_invite, LAYOUT_ACTIVITYGROUPINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_name_update, LAYOUT_ACTIVITYGROUPNAMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_notice, LAYOUT_ACTIVITYGROUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_setting, LAYOUT_ACTIVITYGROUPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_user_name, LAYOUT_ACTIVITYGROUPUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legal_person_info, LAYOUT_ACTIVITYLEGALPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_group, LAYOUT_ACTIVITYMANAGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manager_apm, LAYOUT_ACTIVITYMANAGERAPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_details, LAYOUT_ACTIVITYMERCHANTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_message, LAYOUT_ACTIVITYMERCHANTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_number, LAYOUT_ACTIVITYMERCHANTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobel_contacts, LAYOUT_ACTIVITYMOBELCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_name_update, LAYOUT_ACTIVITYNAMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nasgo_success, LAYOUT_ACTIVITYNASGOSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nasgo_up_currency, LAYOUT_ACTIVITYNASGOUPCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_tag, LAYOUT_ACTIVITYNEWTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_tag_next, LAYOUT_ACTIVITYNEWTAGNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_apply, LAYOUT_ACTIVITYPERSONALAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_apply_preview, LAYOUT_ACTIVITYPERSONALAPPLYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_all, LAYOUT_ACTIVITYSEARCHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_list, LAYOUT_ACTIVITYTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_name_update, LAYOUT_ACTIVITYTAGNAMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_owner, LAYOUT_ACTIVITYTRANSFEROWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_currency_apply, LAYOUT_ACTIVITYUPCURRENCYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_currency_success, LAYOUT_ACTIVITYUPCURRENCYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_amipay_pic, LAYOUT_ACTIVITYUPLOADAMIPAYPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_details_setting, LAYOUT_ACTIVITYUSERDETAILSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_remark, LAYOUT_ACTIVITYUSERREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_pic_cap, LAYOUT_ACTIVITYVIDEOPICCAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_show, LAYOUT_ACTIVITYVIDEOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_login, LAYOUT_ACTIVITYWEBLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_commercial, LAYOUT_FRAGMENTCOMPANYCOMMERCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_contacts, LAYOUT_FRAGMENTFRIENDCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_contacts, LAYOUT_FRAGMENTGROUPCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_conversation, LAYOUT_FRAGMENTHTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_commercial, LAYOUT_FRAGMENTPERSONALCOMMERCIAL);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts the view only if its tag
   * equals the exact tag string for that layout, then builds the matching binding class with the
   * component and root view passed through unchanged. Any other tag, including a non-String
   * object, fails String.equals and raises IllegalArgumentException naming the layout and the
   * received tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the internal number already taken from INTERNAL_LAYOUT_ID_LOOKUP, and the
    // cases compare it against the constants above, not against R.layout resource ids.
    switch(internalId) {
      case  LAYOUT_ACTIVITYACCOUNTMGR: {
        // This string must match the key for the same layout in InnerLayoutIdLookup character for
        // character, so that getLayoutId and this check agree on which tag belongs to which
        // layout.
        if ("layout/activity_account_mgr_0".equals(tag)) {
          // A new binding object is built on every call; nothing in this mapper caches bindings
          // per view.
          return new ActivityAccountMgrBindingImpl(component, view);
        }
        // Reached for any tag other than the expected string. String concatenation embeds the tag
        // through its toString, so the message shows the tag that was actually found on the view.
        throw new IllegalArgumentException("The tag for activity_account_mgr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDFROMGROUP: {
        if ("layout/activity_add_from_group_0".equals(tag)) {
          return new ActivityAddFromGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_from_group is invalid. Received: " + tag);
      }
      // The tags for activity_add_from_group and activity_add_from_group_list share a long stem,
      // but equals compares whole strings, so a view from one of these layouts never passes the
      // other's check.
      case  LAYOUT_ACTIVITYADDFROMGROUPLIST: {
        if ("layout/activity_add_from_group_list_0".equals(tag)) {
          return new ActivityAddFromGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_from_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDTAGMEMBER: {
        if ("layout/activity_add_tag_member_0".equals(tag)) {
          return new ActivityAddTagMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_tag_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHREQUEST: {
        if ("layout/activity_auth_request_0".equals(tag)) {
          return new ActivityAuthRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBIGFILEVIEW: {
        if ("layout/activity_big_file_view_0".equals(tag)) {
          return new ActivityBigFileViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_file_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOCKLIST: {
        if ("layout/activity_block_list_0".equals(tag)) {
          return new ActivityBlockListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_block_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEHISTORY: {
        if ("layout/activity_change_history_0".equals(tag)) {
          return new ActivityChangeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_history is invalid. Received: " + tag);
      }
      // Worked case: getDataBinder with R.layout.activity_chat on a view tagged
      // "layout/activity_chat_detail_0" gets number 9 from the table and block (9-1)/50 = 0, lands
      // here, fails the comparison and throws with "Received: layout/activity_chat_detail_0".
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATDETAIL: {
        if ("layout/activity_chat_detail_0".equals(tag)) {
          return new ActivityChatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATIMAGE: {
        if ("layout/activity_chat_image_0".equals(tag)) {
          return new ActivityChatImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATMENTION: {
        if ("layout/activity_chat_mention_0".equals(tag)) {
          return new ActivityChatMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_mention is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEMERCHANTAPPLY: {
        if ("layout/activity_choose_merchant_apply_0".equals(tag)) {
          return new ActivityChooseMerchantApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_merchant_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEUPCURRENCY: {
        if ("layout/activity_choose_up_currency_0".equals(tag)) {
          return new ActivityChooseUpCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_up_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMERCIALINFO: {
        if ("layout/activity_commercial_info_0".equals(tag)) {
          return new ActivityCommercialInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_commercial_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPANYAPPLY: {
        if ("layout/activity_company_apply_0".equals(tag)) {
          return new ActivityCompanyApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPANYPREVIEW: {
        if ("layout/activity_company_preview_0".equals(tag)) {
          return new ActivityCompanyPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTINFO: {
        if ("layout/activity_contact_info_0".equals(tag)) {
          return new ActivityContactInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURRENCY: {
        if ("layout/activity_currency_0".equals(tag)) {
          return new ActivityCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURRENCYMGR: {
        if ("layout/activity_currency_mgr_0".equals(tag)) {
          return new ActivityCurrencyMgrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_currency_mgr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILEASSISTANT: {
        if ("layout/activity_file_assistant_0".equals(tag)) {
          return new ActivityFileAssistantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_assistant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORWARDNEW: {
        if ("layout/activity_forward_new_0".equals(tag)) {
          return new ActivityForwardNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forward_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDFORWARD: {
        if ("layout/activity_friend_forward_0".equals(tag)) {
          return new ActivityFriendForwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_forward is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERALSETTING: {
        if ("layout/activity_general_setting_0".equals(tag)) {
          return new ActivityGeneralSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_general_setting is invalid. Received: " + tag);
      }
      // The tag keeps the same spelling as the resource name activity_goup_members_list; this
      // string and the matching key in InnerLayoutIdLookup must change together if the layout file
      // is renamed.
      case  LAYOUT_ACTIVITYGOUPMEMBERSLIST: {
        if ("layout/activity_goup_members_list_0".equals(tag)) {
          return new ActivityGoupMembersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goup_members_list is invalid. Received: " + tag);
      }
      // Numbered 26, after activity_goup_members_list, because "goup" sorts before "group" in the
      // alphabetical order the numbers follow; only uniqueness and the block boundary matter to
      // the dispatch.
      case  LAYOUT_ACTIVITYGROUP: {
        if ("layout/activity_group_0".equals(tag)) {
          return new ActivityGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPAPPLYLIST: {
        if ("layout/activity_group_apply_list_0".equals(tag)) {
          return new ActivityGroupApplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_apply_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHATSETTING: {
        if ("layout/activity_group_chat_setting_0".equals(tag)) {
          return new ActivityGroupChatSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPFORWARD: {
        if ("layout/activity_group_forward_0".equals(tag)) {
          return new ActivityGroupForwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_forward is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPINVITE: {
        if ("layout/activity_group_invite_0".equals(tag)) {
          return new ActivityGroupInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPNAMEUPDATE: {
        if ("layout/activity_group_name_update_0".equals(tag)) {
          return new ActivityGroupNameUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_name_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPNOTICE: {
        if ("layout/activity_group_notice_0".equals(tag)) {
          return new ActivityGroupNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSETTING: {
        if ("layout/activity_group_setting_0".equals(tag)) {
          return new ActivityGroupSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPUSERNAME: {
        if ("layout/activity_group_user_name_0".equals(tag)) {
          return new ActivityGroupUserNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_user_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEGALPERSONINFO: {
        if ("layout/activity_legal_person_info_0".equals(tag)) {
          return new ActivityLegalPersonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_legal_person_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEGROUP: {
        if ("layout/activity_manage_group_0".equals(tag)) {
          return new ActivityManageGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGERAPM: {
        if ("layout/activity_manager_apm_0".equals(tag)) {
          return new ActivityManagerApmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manager_apm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHANTDETAILS: {
        if ("layout/activity_merchant_details_0".equals(tag)) {
          return new ActivityMerchantDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHANTMESSAGE: {
        if ("layout/activity_merchant_message_0".equals(tag)) {
          return new ActivityMerchantMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHANTNUMBER: {
        if ("layout/activity_merchant_number_0".equals(tag)) {
          return new ActivityMerchantNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBELCONTACTS: {
        if ("layout/activity_mobel_contacts_0".equals(tag)) {
          return new ActivityMobelContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobel_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNAMEUPDATE: {
        if ("layout/activity_name_update_0".equals(tag)) {
          return new ActivityNameUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_name_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNASGOSUCCESS: {
        if ("layout/activity_nasgo_success_0".equals(tag)) {
          return new ActivityNasgoSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nasgo_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNASGOUPCURRENCY: {
        if ("layout/activity_nasgo_up_currency_0".equals(tag)) {
          return new ActivityNasgoUpCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nasgo_up_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWTAG: {
        if ("layout/activity_new_tag_0".equals(tag)) {
          return new ActivityNewTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWTAGNEXT: {
        if ("layout/activity_new_tag_next_0".equals(tag)) {
          return new ActivityNewTagNextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_tag_next is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALAPPLY: {
        if ("layout/activity_personal_apply_0".equals(tag)) {
          return new ActivityPersonalApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALAPPLYPREVIEW: {
        if ("layout/activity_personal_apply_preview_0".equals(tag)) {
          return new ActivityPersonalApplyPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_apply_preview is invalid. Received: " + tag);
      }
      // Last case in this method. A layout numbered 51 or above must not be added here, because
      // getDataBinder sends those numbers to internalGetViewDataBinding1 and such a case would
      // never be reached.
      case  LAYOUT_ACTIVITYSEARCHALL: {
        if ("layout/activity_search_all_0".equals(tag)) {
          return new ActivitySearchAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_all is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this method. getDataBinder sends here only
    // numbers 1 to 50, each of which has a case, so calls coming from it either return a binding
    // or throw.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0 for numbers 51 to 67: exact tag comparison, then
   * construction, otherwise IllegalArgumentException with the layout name and the received tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block: number 51 arrives here because (51-1)/50 = 1 in
      // getDataBinder.
      case  LAYOUT_ACTIVITYSEARCHRESULT: {
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGLIST: {
        if ("layout/activity_tag_list_0".equals(tag)) {
          return new ActivityTagListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tag_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGNAMEUPDATE: {
        if ("layout/activity_tag_name_update_0".equals(tag)) {
          return new ActivityTagNameUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tag_name_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSFEROWNER: {
        if ("layout/activity_transfer_owner_0".equals(tag)) {
          return new ActivityTransferOwnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_owner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPCURRENCYAPPLY: {
        if ("layout/activity_up_currency_apply_0".equals(tag)) {
          return new ActivityUpCurrencyApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_up_currency_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPCURRENCYSUCCESS: {
        if ("layout/activity_up_currency_success_0".equals(tag)) {
          return new ActivityUpCurrencySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_up_currency_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPLOADAMIPAYPIC: {
        if ("layout/activity_upload_amipay_pic_0".equals(tag)) {
          return new ActivityUploadAmipayPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_amipay_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDETAILSSETTING: {
        if ("layout/activity_user_details_setting_0".equals(tag)) {
          return new ActivityUserDetailsSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_details_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERREMARK: {
        if ("layout/activity_user_remark_0".equals(tag)) {
          return new ActivityUserRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPICCAP: {
        if ("layout/activity_video_pic_cap_0".equals(tag)) {
          return new ActivityVideoPicCapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_pic_cap is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOSHOW: {
        if ("layout/activity_video_show_0".equals(tag)) {
          return new ActivityVideoShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBLOGIN: {
        if ("layout/activity_web_login_0".equals(tag)) {
          return new ActivityWebLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_login is invalid. Received: " + tag);
      }
      // Fragment layouts go through the same tag check as activity layouts; their tags also start
      // with "layout/" and end with "_0", and only the name part in between differs.
      case  LAYOUT_FRAGMENTCOMPANYCOMMERCIAL: {
        if ("layout/fragment_company_commercial_0".equals(tag)) {
          return new FragmentCompanyCommercialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_commercial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIENDCONTACTS: {
        if ("layout/fragment_friend_contacts_0".equals(tag)) {
          return new FragmentFriendContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friend_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPCONTACTS: {
        if ("layout/fragment_group_contacts_0".equals(tag)) {
          return new FragmentGroupContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHTCONVERSATION: {
        if ("layout/fragment_ht_conversation_0".equals(tag)) {
          return new FragmentHtConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ht_conversation is invalid. Received: " + tag);
      }
      // Number 67, the last internal number. Only a view tagged exactly
      // "layout/fragment_personal_commercial_0" gets this binding.
      case  LAYOUT_FRAGMENTPERSONALCOMMERCIAL: {
        if ("layout/fragment_personal_commercial_0".equals(tag)) {
          return new FragmentPersonalCommercialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_commercial is invalid. Received: " + tag);
      }
    }
    // As in the first block, this is reached only for a number with no case here, which
    // getDataBinder's block arithmetic does not produce for the 67 registered layouts.
    return null;
  }

  /**
   * Entry point for layouts with a single root view. It returns null, not an exception, for a
   * resource id that is not registered here, so an unknown layout reads as "not handled by this
   * mapper" and not as an error.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // localizedLayoutId is the dense internal number; SparseIntArray.get yields 0 when layoutId is
    // absent, which the next test treats as unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the lookup succeeds, so the views of unregistered layouts are
      // never inspected.
      final Object tag = view.getTag();
      // A missing tag is rejected before dispatch, so the switch methods can rely on a non-null
      // tag. It surfaces as a plain RuntimeException, while a tag that is present but wrong
      // surfaces as IllegalArgumentException from the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 per lookup method
      switch((localizedLayoutId-1)/50) {
        // Block 0 covers numbers 1 to 50: (1-1)/50 = 0 and (50-1)/50 = 49/50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers numbers 51 to 67: (51-1)/50 = 1 and (67-1)/50 = 1. A number of 101 or
        // more would give 2, match neither case and fall through to null.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for resource ids not in INTERNAL_LAYOUT_ID_LOOKUP and for any block without a case.
    return null;
  }

  /**
   * Variant for layouts given as several root views. It builds no binding: every path ends in null
   * or in the RuntimeException for a missing tag, because no registered layout is sent to a switch
   * method from here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read, so a null or empty array returns null without an
    // array access.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. It returns 0 for null and for
   * any string not in InnerLayoutIdLookup, the same "absent" value that the sparse table in
   * getDataBinder yields.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The key must include the "layout/" prefix and the "_0" suffix exactly as stored:
    // "layout/activity_login_0" yields R.layout.activity_login, while "activity_login" yields 0.
    // HashMap.get returns null for an unknown key, and the null test below comes before unboxing,
    // so an unknown key gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-field id to its name. Only id 0 is registered, so every other id returns null,
   * which is what SparseArray.get gives for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on: exactly one, the binding library's base adapters
   * mapper, created afresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the simple name DataBinderMapperImpl in this
    // file refers to this class itself, not to the library class of the same name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in its own nested class so that, under Java's class initialization
   * rules, it is built only when convertBrIdToString first reads it, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all"; it is the only id that convertBrIdToString resolves to a non-null
      // name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId, likewise initialized only on first use. Its 67 keys
   * are the same strings that the switch methods compare against, one per layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key is "layout/", the resource name and "_0"; the value is the R.layout id, not the
      // internal number, so this table goes from tag to resource id, the reverse of the direction
      // getDataBinder starts from.
      sKeys.put("layout/activity_account_mgr_0", R.layout.activity_account_mgr);
      sKeys.put("layout/activity_add_from_group_0", R.layout.activity_add_from_group);
      sKeys.put("layout/activity_add_from_group_list_0", R.layout.activity_add_from_group_list);
      sKeys.put("layout/activity_add_tag_member_0", R.layout.activity_add_tag_member);
      sKeys.put("layout/activity_auth_request_0", R.layout.activity_auth_request);
      sKeys.put("layout/activity_big_file_view_0", R.layout.activity_big_file_view);
      sKeys.put("layout/activity_block_list_0", R.layout.activity_block_list);
      sKeys.put("layout/activity_change_history_0", R.layout.activity_change_history);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_detail_0", R.layout.activity_chat_detail);
      sKeys.put("layout/activity_chat_image_0", R.layout.activity_chat_image);
      sKeys.put("layout/activity_chat_mention_0", R.layout.activity_chat_mention);
      sKeys.put("layout/activity_choose_merchant_apply_0", R.layout.activity_choose_merchant_apply);
      sKeys.put("layout/activity_choose_up_currency_0", R.layout.activity_choose_up_currency);
      sKeys.put("layout/activity_commercial_info_0", R.layout.activity_commercial_info);
      sKeys.put("layout/activity_company_apply_0", R.layout.activity_company_apply);
      sKeys.put("layout/activity_company_preview_0", R.layout.activity_company_preview);
      sKeys.put("layout/activity_contact_info_0", R.layout.activity_contact_info);
      sKeys.put("layout/activity_currency_0", R.layout.activity_currency);
      sKeys.put("layout/activity_currency_mgr_0", R.layout.activity_currency_mgr);
      sKeys.put("layout/activity_file_assistant_0", R.layout.activity_file_assistant);
      sKeys.put("layout/activity_forward_new_0", R.layout.activity_forward_new);
      sKeys.put("layout/activity_friend_forward_0", R.layout.activity_friend_forward);
      sKeys.put("layout/activity_general_setting_0", R.layout.activity_general_setting);
      sKeys.put("layout/activity_goup_members_list_0", R.layout.activity_goup_members_list);
      // The keys for activity_group and activity_group_apply_list share the start
      // "layout/activity_group_", but HashMap matches whole strings, so neither tag resolves to
      // the other layout.
      sKeys.put("layout/activity_group_0", R.layout.activity_group);
      sKeys.put("layout/activity_group_apply_list_0", R.layout.activity_group_apply_list);
      sKeys.put("layout/activity_group_chat_setting_0", R.layout.activity_group_chat_setting);
      sKeys.put("layout/activity_group_forward_0", R.layout.activity_group_forward);
      sKeys.put("layout/activity_group_invite_0", R.layout.activity_group_invite);
      sKeys.put("layout/activity_group_name_update_0", R.layout.activity_group_name_update);
      sKeys.put("layout/activity_group_notice_0", R.layout.activity_group_notice);
      sKeys.put("layout/activity_group_setting_0", R.layout.activity_group_setting);
      sKeys.put("layout/activity_group_user_name_0", R.layout.activity_group_user_name);
      sKeys.put("layout/activity_legal_person_info_0", R.layout.activity_legal_person_info);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_manage_group_0", R.layout.activity_manage_group);
      sKeys.put("layout/activity_manager_apm_0", R.layout.activity_manager_apm);
      sKeys.put("layout/activity_merchant_details_0", R.layout.activity_merchant_details);
      sKeys.put("layout/activity_merchant_message_0", R.layout.activity_merchant_message);
      sKeys.put("layout/activity_merchant_number_0", R.layout.activity_merchant_number);
      sKeys.put("layout/activity_mobel_contacts_0", R.layout.activity_mobel_contacts);
      sKeys.put("layout/activity_name_update_0", R.layout.activity_name_update);
      sKeys.put("layout/activity_nasgo_success_0", R.layout.activity_nasgo_success);
      sKeys.put("layout/activity_nasgo_up_currency_0", R.layout.activity_nasgo_up_currency);
      sKeys.put("layout/activity_new_tag_0", R.layout.activity_new_tag);
      sKeys.put("layout/activity_new_tag_next_0", R.layout.activity_new_tag_next);
      sKeys.put("layout/activity_personal_apply_0", R.layout.activity_personal_apply);
      sKeys.put("layout/activity_personal_apply_preview_0", R.layout.activity_personal_apply_preview);
      sKeys.put("layout/activity_search_all_0", R.layout.activity_search_all);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/activity_tag_list_0", R.layout.activity_tag_list);
      sKeys.put("layout/activity_tag_name_update_0", R.layout.activity_tag_name_update);
      sKeys.put("layout/activity_transfer_owner_0", R.layout.activity_transfer_owner);
      sKeys.put("layout/activity_up_currency_apply_0", R.layout.activity_up_currency_apply);
      sKeys.put("layout/activity_up_currency_success_0", R.layout.activity_up_currency_success);
      sKeys.put("layout/activity_upload_amipay_pic_0", R.layout.activity_upload_amipay_pic);
      sKeys.put("layout/activity_user_details_setting_0", R.layout.activity_user_details_setting);
      sKeys.put("layout/activity_user_remark_0", R.layout.activity_user_remark);
      sKeys.put("layout/activity_video_pic_cap_0", R.layout.activity_video_pic_cap);
      sKeys.put("layout/activity_video_show_0", R.layout.activity_video_show);
      sKeys.put("layout/activity_web_login_0", R.layout.activity_web_login);
      sKeys.put("layout/fragment_company_commercial_0", R.layout.fragment_company_commercial);
      sKeys.put("layout/fragment_friend_contacts_0", R.layout.fragment_friend_contacts);
      sKeys.put("layout/fragment_group_contacts_0", R.layout.fragment_group_contacts);
      sKeys.put("layout/fragment_ht_conversation_0", R.layout.fragment_ht_conversation);
      // Last key, matching the last case in internalGetViewDataBinding1. A layout registered in
      // INTERNAL_LAYOUT_ID_LOOKUP but missing here would still bind through getDataBinder, while
      // getLayoutId would return 0 for its tag.
      sKeys.put("layout/fragment_personal_commercial_0", R.layout.fragment_personal_commercial);
    }
  }
}
