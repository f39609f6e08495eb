package com.bumptech.glide;

/**
 * R8-merged holder class: here only the base type of ConfigBuilder's fallback (DefaultSource).
 */
public class d_2 {
}
