package o3

// datatransport-cct's log request model classes and their encoders (AutoBatchedLogRequestEncoder)
// under the names MediaPlaybackFactory.v registers; the transport is not served, so the models
// are only names and each encoder is a plain object the builder keeps.

typealias a_2 = CctLogRequestModel
typealias i_2 = CctLogRequestModel
typealias j_2 = CctLogRequestModel
typealias k_2 = CctLogRequestModel
typealias l_2 = CctLogRequestModel
typealias m_2 = CctLogRequestModel
typealias o_2 = CctLogRequestModel
typealias p_2 = CctLogRequestModel
typealias r_2 = CctLogRequestModel
typealias s_2 = CctLogRequestModel
typealias t = CctLogRequestModel
typealias w_2 = CctLogRequestModel

/** One model class stands for all of them. */
class CctLogRequestModel

object b_2 { @JvmField val a = this }
object c_2 { @JvmField val a = this }
object d_2 { @JvmField val a = this }
object e_2 { @JvmField val a = this }
object f_2 { @JvmField val a = this }
object g_2 { @JvmField val a = this }
