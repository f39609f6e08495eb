/*
 * Stand-in for the client of Play's in-app review service, which is not here (no Play Store):
 * it only keeps the context the review manager stand-in (p7.d_2) needs.
 */
package p7

import android.content.Context

class f_2(val context: Context)
