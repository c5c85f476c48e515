// Stand-in for Matisse: the image loading engine. The system picker this stand-in opens draws its
// own thumbnails, so nothing is ever asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
