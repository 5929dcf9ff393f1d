package com.alrera.im.push.bean;

/**
 * 通讯录界面发生改变时,需刷新界面
 */
public class UpdateContactsMessage {
}
