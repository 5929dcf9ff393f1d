/*
 * Server reply to the registered-contacts check: error code, error text and the matched users.
 */
package com.alrera.im.push.activity.main.contacts.model;

import java.util.List;

public class PhoneContactModel {

    public String errorNo;

    public String errorInfo;

    public List<PhoneContractFriendModel> data;


}
