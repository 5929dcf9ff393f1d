// Stand-in for the OkSocket library (com.xuhao.didi), which no registry serves here.
package com.xuhao.didi.core.iocore.interfaces;

/** Something that can be written to the socket: parse() gives the exact bytes sent. */
public interface ISendable {
    byte[] parse();
}
