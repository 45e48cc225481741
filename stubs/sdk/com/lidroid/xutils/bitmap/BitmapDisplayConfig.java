/*
 * Small stand-in for the xUtils image loader's BitmapDisplayConfig (display settings), which is
 * not served here. BitmapUtils passes one to BitmapLoadCallBack with each loaded bitmap; the
 * callers only take it as a parameter, so the stand-in carries no settings.
 */
package com.lidroid.xutils.bitmap;

/**
 * Carries no settings, unlike xUtils, whose class holds the maximum size, the animation and the
 * loading and failure drawables.
 */
public class BitmapDisplayConfig {
}
