/*
 * Declares one empty model class and many type aliases that all resolve to it, so every alias
 * names exactly the same type, and a value typed with one alias can be passed wherever another is
 * expected. Alongside them are singleton objects that each expose a static field a referring to
 * the object itself, which gives Java callers the instance as X.a. Nothing here holds state or
 * behaviour beyond that identity.
 */
package j8

// Crashlytics' report encoders (AutoCrashlyticsReportEncoder) and report model classes under the
// names PushManager.registerEncoders uses; Crashlytics is not served, so the models are only
// names and each encoder is a plain object the builder keeps.

typealias a0_2 = CrashlyticsReportModel
/**
 * Aliases add no type of their own: at run time each of these is CrashlyticsReportModel, so an
 * is-check cannot tell them apart.
 */
typealias a1_2 = CrashlyticsReportModel
typealias b0_2 = CrashlyticsReportModel
typealias b1_2 = CrashlyticsReportModel
typealias d0_2 = CrashlyticsReportModel
typealias d1_2 = CrashlyticsReportModel
typealias e0_2 = CrashlyticsReportModel
typealias e1_2 = CrashlyticsReportModel
typealias f0_2 = CrashlyticsReportModel
typealias f1_2 = CrashlyticsReportModel
typealias g0_2 = CrashlyticsReportModel
typealias g1 = CrashlyticsReportModel
typealias h0_2 = CrashlyticsReportModel
typealias h1_2 = CrashlyticsReportModel
typealias i0_2 = CrashlyticsReportModel
typealias i1_2 = CrashlyticsReportModel
typealias j0_2 = CrashlyticsReportModel
typealias j1_2 = CrashlyticsReportModel
typealias k0_2 = CrashlyticsReportModel
typealias k1_2 = CrashlyticsReportModel
typealias l0_2 = CrashlyticsReportModel
typealias l1_2 = CrashlyticsReportModel
typealias m0_2 = CrashlyticsReportModel
typealias m1_2 = CrashlyticsReportModel
typealias n0_2 = CrashlyticsReportModel
typealias n1_2 = CrashlyticsReportModel
typealias o0_2 = CrashlyticsReportModel
typealias o1_2 = CrashlyticsReportModel
typealias p0_2 = CrashlyticsReportModel
typealias p1_2 = CrashlyticsReportModel
typealias q0_2 = CrashlyticsReportModel
typealias q1_2 = CrashlyticsReportModel
typealias r0_2 = CrashlyticsReportModel
typealias r1_2 = CrashlyticsReportModel
typealias s0_2 = CrashlyticsReportModel
typealias s1_2 = CrashlyticsReportModel
typealias w_2 = CrashlyticsReportModel
typealias x0_2 = CrashlyticsReportModel
typealias x_2 = CrashlyticsReportModel
typealias y0_2 = CrashlyticsReportModel
typealias y_2 = CrashlyticsReportModel
typealias z0_2 = CrashlyticsReportModel
typealias z_2 = CrashlyticsReportModel

/** One report model class stands for all of them. */
class CrashlyticsReportModel

object a_2 { @JvmField val a = this }
object b_2 { @JvmField val a = this }
object c_2 { @JvmField val a = this }
object d_2 { @JvmField val a = this }
object e_2 { @JvmField val a = this }
object f_2 { @JvmField val a = this }
object g_2 { @JvmField val a = this }
object h_2 { @JvmField val a = this }
object i_2 { @JvmField val a = this }
object j_2 { @JvmField val a = this }
object k_2 { @JvmField val a = this }
object l_2 { @JvmField val a = this }
object m_2 { @JvmField val a = this }
object n_2 { @JvmField val a = this }
object o_2 { @JvmField val a = this }
object p_2 { @JvmField val a = this }
object q_2 { @JvmField val a = this }
object r_2 { @JvmField val a = this }
object s_2 { @JvmField val a = this }
object t { @JvmField val a = this }
object u_2 { @JvmField val a = this }
/**
 * Each object is a distinct class, so unlike the aliases above these can be told apart at run
 * time.
 */
object v_2 { @JvmField val a = this }
