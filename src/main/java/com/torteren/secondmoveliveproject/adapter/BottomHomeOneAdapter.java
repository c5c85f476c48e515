package com.torteren.secondmoveliveproject.adapter;

/**
 * Adapter of the home screen's lower pager. The home screen only declares a field of this type.
 */
public class BottomHomeOneAdapter {
}
