package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for the video player library's data source factory. The player stand-in decodes
 * nothing, so there is no data to read and this holds nothing.
 */
public class m {
}
