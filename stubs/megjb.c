/*
 * Stand-in for China Mobile's native billing library megjb, which is not rebuilt: an empty
 * library, so that System.loadLibrary("megjb") finds it.
 */
