/*
 * Gives the pagination adapter its host's lifecycle events, progress dialogs and Context in one
 * object.
 */
package com.selbemex.library.rx.pagination;

import android.content.Context;

import com.selbemex.library.basic.contextwrapper.IDialogHelper;
import com.trello.rxlifecycle.LifecycleProvider;

/**
 * 提供生命周期、对话框和上下文
 */
public interface RcLifeHelper<E> extends LifecycleProvider<E>, IDialogHelper {
    Context getRcContext();
}
