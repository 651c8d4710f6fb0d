package com.daasuu.mp4compose;

/**
 * Stand-in for Mp4Composer's fill mode (the library is not served by any registry): how the picture fills the
 * output size. The stand-in {@link com.daasuu.mp4compose.composer.Mp4Composer} copies the picture as it is.
 */
public enum FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP
}
