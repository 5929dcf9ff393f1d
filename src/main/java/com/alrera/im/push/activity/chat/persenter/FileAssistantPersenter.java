/*
 * Declares the file assistant presenter, which adds no members to what RxPresenter supplies.
 */
package com.alrera.im.push.activity.chat.persenter;

import com.alrera.im.push.activity.chat.contract.FileAssistantContract;
import com.alrera.im.push.base.rx.RxPresenter;

public class FileAssistantPersenter extends RxPresenter<FileAssistantContract.View> implements FileAssistantContract.Presenter {
}
