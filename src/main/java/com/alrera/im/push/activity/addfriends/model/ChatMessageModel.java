/*
 * Holds chat messages in a list that starts empty, not null, and has no response wrapper.
 */
package com.alrera.im.push.activity.addfriends.model;

import com.alrera.im.mn.sdk.model.AmicoMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageModel {


    public List<AmicoMessage> data = new ArrayList<>();
}
