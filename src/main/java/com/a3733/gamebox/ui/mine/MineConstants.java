/*
 * Holds an empty final class with no fields, methods or behavior.
 */
package com.a3733.gamebox.ui.mine;

public final class MineConstants {
}
