/*
 * Stand-in for the MTX framework's AbstractAssets, written from this project's calls.
 */
package com.moribitotech.mtx.asset;

import com.moribitotech.mtx.interfaces.IAssets;

public abstract class AbstractAssets implements IAssets {
}
