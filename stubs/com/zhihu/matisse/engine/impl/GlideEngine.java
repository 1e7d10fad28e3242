package com.zhihu.matisse.engine.impl;

/**
 * Part of the Matisse replacement (see com.zhihu.matisse.Matisse): Matisse draws its thumbnails
 * with this engine; the platform picker that replaces Matisse's grid draws its own.
 */
public class GlideEngine {
}
