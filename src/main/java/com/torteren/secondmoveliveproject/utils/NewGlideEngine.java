package com.torteren.secondmoveliveproject.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the picture picker. The picker in use draws its own thumbnails and
 * asks nothing of its engine, so this one has nothing to load.
 */
public class NewGlideEngine implements ImageEngine {
}
