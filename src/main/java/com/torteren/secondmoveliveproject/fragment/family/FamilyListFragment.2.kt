package com.torteren.secondmoveliveproject.fragment.family

/**
 * Private to this file, so renaming them cannot affect other files.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
