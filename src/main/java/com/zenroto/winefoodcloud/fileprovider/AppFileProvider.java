/*
 * Inherits all behavior from androidx FileProvider unchanged, declaring no members of its own.
 */
package com.zenroto.winefoodcloud.fileprovider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
