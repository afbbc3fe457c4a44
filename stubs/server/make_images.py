#!/usr/bin/env python3
"""Writes the stand-in backend's placeholder images (data/images/*.png): one plain shape each,
in a colour of its own, so a screen shows which image went where."""
import os
import struct
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "images")


def png(name, width, height, inside, colour, background=(255, 255, 255, 255)):
    rows = b"".join(
        b"\x00" + b"".join(bytes(colour if inside(x, y, width, height) else background) for x in range(width))
        for y in range(height))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    with open(os.path.join(OUT, name + ".png"), "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def disc(x, y, w, h):
    return (x - w / 2 + 0.5) ** 2 + (y - h / 2 + 0.5) ** 2 <= (min(w, h) / 2 - 2) ** 2


def full(x, y, w, h):
    return True


def band(x, y, w, h):
    return h / 4 <= y < 3 * h / 4


def triangle(x, y, w, h):
    return y >= h - 2 * h * min(x, w - 1 - x) / w


def border(x, y, w, h):
    return min(x, y, w - 1 - x, h - 1 - y) < w / 10


CLEAR = (0, 0, 0, 0)
os.makedirs(OUT, exist_ok=True)
# Team and opponent logos: discs.
png("logo-north", 64, 64, disc, (200, 30, 45, 255))
png("logo-harbour", 64, 64, disc, (20, 90, 200, 255))
png("logo-valley", 64, 64, disc, (30, 150, 60, 255))
png("logo-rivals", 64, 64, disc, (120, 60, 170, 255))
png("logo-visitors", 64, 64, disc, (240, 150, 20, 255))
# Mastheads and banners: wide bands.
png("masthead", 160, 90, full, (70, 80, 95, 255))
png("masthead-venue", 160, 90, full, (0, 130, 130, 255))
png("banner", 160, 60, band, (150, 110, 40, 255), (235, 225, 200, 255))
png("empty-carousel", 120, 80, full, (190, 190, 190, 255))
# Carousel, alert, note and deal pictures.
png("alert", 120, 80, full, (230, 70, 50, 255))
png("note", 120, 80, full, (60, 110, 180, 255))
png("deal", 120, 80, full, (60, 170, 90, 255))
png("featured", 120, 80, band, (250, 200, 30, 255), (40, 40, 40, 255))
# Sponsor ads: triangles, one colour per sponsor.
png("ad-venue", 160, 50, triangle, (220, 40, 140, 255), (250, 240, 245, 255))
png("ad-lists", 160, 50, triangle, (40, 160, 220, 255), (240, 248, 252, 255))
png("ad-games", 160, 50, triangle, (120, 180, 30, 255), (246, 250, 238, 255))
# Fan pic frames: a coloured border around a clear middle.
png("frame-gold", 100, 100, border, (220, 180, 40, 255), CLEAR)
png("frame-ice", 100, 100, border, (140, 210, 240, 255), CLEAR)
# Venue map, 50/50 background, client item icon.
png("map", 160, 120, band, (110, 90, 70, 255), (225, 235, 215, 255))
png("fiftyfifty", 160, 90, disc, (250, 130, 0, 255), (30, 30, 60, 255))
png("icon-shop", 48, 48, disc, (90, 90, 200, 255), CLEAR)
