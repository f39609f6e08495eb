package appinfo

import android.content.Context
import android.content.pm.PackageInfo
import platform.AndroidUtils

/** This app's package info. */
val Context.packageInfo: PackageInfo get() = AndroidUtils.getPackageInfo(this)
