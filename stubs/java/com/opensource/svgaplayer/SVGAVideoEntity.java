// Stand-in for SVGAPlayer: the parsed movie. This stand-in does not decode the SVGA format; the
// entity holds the movie file's bytes as read.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
