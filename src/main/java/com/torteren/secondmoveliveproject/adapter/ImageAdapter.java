package com.torteren.secondmoveliveproject.adapter;

/**
 * Adapter for a post's images. PersonalDynamicAdapter only declares a holder field of this type and
 * binds the images through BaseRVAdapter itself, so nothing is called on it.
 */
public class ImageAdapter {
}
