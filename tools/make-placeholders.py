#!/usr/bin/env python3
"""Writes the plain placeholder icons that the code sets: medication_{type}_{colour}.png, the type
as the shape and the colour as the fill, with a dark outline so that white shows on a white
background; the notification icon and the onboarding page dots. Run once;
the PNGs are committed. It also writes the alarm's fallback tone."""
import math, struct, zlib, os

COLOURS = {'white': 0xFFFFFF, 'black': 0x212121, 'blue': 0x1E88E5, 'brown': 0x795548, 'green': 0x43A047,
           'olive': 0x808000, 'orange': 0xFB8C00, 'pink': 0xEC407A, 'purple': 0x8E24AA, 'red': 0xE53935,
           'teal': 0x00897B, 'yellow': 0xFDD835}
N = 48

def stadium(x, y, w, h):
    r = h / 2
    cx = min(max(x, 24 - w / 2 + r), 24 + w / 2 - r)
    return math.hypot(x - cx, y - 24) - r

SHAPES = {  # signed distance: < 0 inside
    'capsule': lambda x, y: stadium(x, y, 40, 18),
    'tablet_round': lambda x, y: math.hypot(x - 24, y - 24) - 18,
    'tablet_oval': lambda x, y: math.hypot((x - 24) / 20, (y - 24) / 13) * 13 - 13,
    'drop': lambda x, y: min(math.hypot(x - 24, y - 30) - 13, max(abs(x - 24) * 1.6 + (y - 30) * -0.2 - 13 + (30 - y) * 0.55, y - 30, 6 - y)),
    'inhaler': lambda x, y: min(max(abs(x - 18) - 8, abs(y - 24) - 18), max(abs(x - 32) - 10, abs(y - 36) - 6)),
    'injection': lambda x, y: min(max(abs(x - 24) - 20, abs(y - 24) - 5), max(abs(x - 4) - 1, abs(y - 24) - 10)),
    'salve': lambda x, y: max(abs(x - 24) - 20, abs(y - 24) - 10),
    'suppository': lambda x, y: min(math.hypot(x - 30, y - 24) - 9, max(abs(x - 18) - 12, abs(y - 24) - 9)),
}

def png(path, pixels):
    raw = b''.join(b'\x00' + bytes(row) for row in pixels)
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', N, N, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

def draw(shape, rgb):
    rows = []
    for y in range(N):
        row = []
        for x in range(N):
            d = shape(x + 0.5, y + 0.5)
            if d < -2:
                row += [rgb >> 16, (rgb >> 8) & 255, rgb & 255, 255]
            elif d < 0:
                row += [0x42, 0x42, 0x42, 255]
            else:
                row += [0, 0, 0, 0]
        rows.append(row)
    return rows

out = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'res', 'drawable')
for t, shape in SHAPES.items():
    for c, rgb in COLOURS.items():
        png(os.path.join(out, 'medication_%s_%s.png' % (t, c)), draw(shape, rgb))

OTHERS = {'icon_notification_capsule': (SHAPES['capsule'], 0xFFFFFF),
          'page_dot_active': (lambda x, y: math.hypot(x - 24, y - 24) - 20, 0x00897B),
          'page_dot_idle': (lambda x, y: math.hypot(x - 24, y - 24) - 20, 0xC9CCD6)}
for name, (shape, rgb) in OTHERS.items():
    png(os.path.join(out, name + '.png'), draw(shape, rgb))

# The alarm's fallback sound (res/raw/alarm_sound.wav, pinned to id 0x7f120005): two short beeps of 880 Hz.
import wave
tone = wave.open(os.path.join(out, '..', 'raw', 'alarm_sound.wav'), 'wb')
tone.setnchannels(1)
tone.setsampwidth(2)
tone.setframerate(8000)
tone.writeframes(b''.join(struct.pack('<h', int(12000 * math.sin(2 * math.pi * 880 * i / 8000)) if (i / 8000) % 0.6 < 0.4 else 0)
                          for i in range(9600)))
tone.close()
