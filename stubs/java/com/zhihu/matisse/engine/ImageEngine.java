// Stand-in for Matisse's ImageEngine (image loading for its own picker UI; the system picker needs none).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
