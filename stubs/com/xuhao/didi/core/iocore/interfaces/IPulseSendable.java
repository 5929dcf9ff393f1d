// Stand-in for the OkSocket library (com.xuhao.didi), which no registry serves here.
package com.xuhao.didi.core.iocore.interfaces;

/** The frame the pulse manager sends on its timer. */
public interface IPulseSendable extends ISendable {
}
