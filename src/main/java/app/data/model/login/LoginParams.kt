package app.data.model.login

import android.os.Parcel
import android.os.Parcelable

/**
 * What the login screen is opened for: the course (and its price) a sign-in was asked from, and the
 * source that sent the user there ("account", "support", "session expiry", ...). It travels as the
 * extra EXTRA_OB_TRACKING_KEY and decides where the sign-in flow starts and goes afterwards.
 */
class LoginParams(
    var source: String? = null,
    var category: String? = null,
    var courseId: Int = 0,
    var courseName: String? = null,
    var elearningId: Int = 0,
    var courseCurrencyCode: String? = null,
    var price: String? = null,
    var cohortId: Int = 0,
    var enrollmentSource: String? = null,
    var destination: String? = null,
    var screenName: String? = null
) : Parcelable {

    /** Java callers: the eleven values, then a bit per value that takes its default instead (bit 0 the first). */
    constructor(
        source: String?, category: String?, courseId: Int, courseName: String?, elearningId: Int,
        courseCurrencyCode: String?, price: String?, cohortId: Int, enrollmentSource: String?,
        destination: String?, screenName: String?, defaults: Int, marker: Any?
    ) : this(
        if (defaults and 1 != 0) null else source,
        if (defaults and 2 != 0) null else category,
        if (defaults and 4 != 0) 0 else courseId,
        if (defaults and 8 != 0) null else courseName,
        if (defaults and 16 != 0) 0 else elearningId,
        if (defaults and 32 != 0) null else courseCurrencyCode,
        if (defaults and 64 != 0) null else price,
        if (defaults and 128 != 0) 0 else cohortId,
        if (defaults and 256 != 0) null else enrollmentSource,
        if (defaults and 512 != 0) null else destination,
        if (defaults and 1024 != 0) null else screenName
    )

    /** The source that sent the user to sign in. */
    fun i(): String? = source

    /** Sets the source that sent the user to sign in. */
    fun u(source: String?) {
        this.source = source
    }

    /** The flow the source names: the screens that opened the sign-in for a result, else NORMAL. */
    fun h(): com.microsoft.clarity.lb0.l.e.d = when (source) {
        "account" -> com.microsoft.clarity.lb0.l.e.d.ACCOUNT
        "support" -> com.microsoft.clarity.lb0.l.e.d.HELP_SUPPORT
        "pre sales" -> com.microsoft.clarity.lb0.l.e.d.PRE_SALES
        "pricing tier" -> com.microsoft.clarity.lb0.l.e.d.PRICING_TIER
        "quiz" -> com.microsoft.clarity.lb0.l.e.d.QUIZ
        else -> com.microsoft.clarity.lb0.l.e.d.NORMAL
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(category)
        dest.writeInt(courseId)
        dest.writeString(courseName)
        dest.writeInt(elearningId)
        dest.writeString(courseCurrencyCode)
        dest.writeString(price)
        dest.writeInt(cohortId)
        dest.writeString(enrollmentSource)
        dest.writeString(destination)
        dest.writeString(screenName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginParams> {
            override fun createFromParcel(parcel: Parcel) = LoginParams(
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LoginParams>(size)
        }
    }
}
