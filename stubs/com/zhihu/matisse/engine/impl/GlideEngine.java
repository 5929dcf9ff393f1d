/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry serves here.
 * The image engine handed to the picker. The stand-in picker is the system's own, which draws its
 * own thumbnails, so the engine is only carried along.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
