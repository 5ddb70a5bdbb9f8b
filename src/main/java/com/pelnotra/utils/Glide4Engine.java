package com.pelnotra.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Image engine handed to the Matisse picker; the system picker it opens draws its own thumbnails.
 */
public class Glide4Engine implements ImageEngine {
}
