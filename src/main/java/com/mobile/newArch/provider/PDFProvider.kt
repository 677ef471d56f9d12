/*
 * Subclasses FileProvider unchanged, giving a separately named file provider.
 */
package com.mobile.newArch.provider

import androidx.core.content.FileProvider

class PDFProvider : FileProvider()
