/*
 * Turns ad logging calls into provider-style requests. Each companion logger builds a URI from a
 * base string, an action name (adLogStart, trackAdUrl, trackAdFailed, adLogDispatch or adLogStop)
 * and an optional query. The platform argument picks the resolver: 0 means y_2.k() with getType,
 * and 1 means va.a_2.a() with its a method. dispatchEvent either hands an event to oa.k_2.a or
 * sends it through logDispatch, first moving the work to the executor from mAdConfig.e() when
 * called on the main thread. The class also supplies a fixed exit transition, typefaces from
 * createTypeface, a composable action list and the lazy helpers behind the transition-set
 * defaults.
 */
package app.animation

import a1.m0_2
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import androidx.compose.runtime.Composable
import adlog.y_2
import c1.k5_2
import o0.o_2
import o0.y0_2
import o0.z0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import zm.Symbol

/**
 * Serves as an exit transition factory and, through a and c, as a typeface source. The companion
 * sends ad events as getType calls on provider URIs.
 */
class AdEventTracker : ExitTransitionFactory {

    /**
     * The scope argument is not read; every call returns whatever y0_2.a holds at that moment.
     */
    override fun createExitTransition(scope: o_2): z0_2 {
        return y0_2.a
    }

    /**
     * Passes the family's name as familyName. The result is Typeface.DEFAULT only when that name
     * is empty, style is 0 and the weight is FontWeight.Normal.
     */
    fun a(name: GenericFontFamily, fontWeight: FontWeight, style: Int): Typeface {
        return createTypeface(name.name, fontWeight, style)
    }

    /**
     * With no family name, createTypeface returns Typeface.DEFAULT for plain style at weight
     * FontWeight.Normal.
     */
    fun c(fontWeight: FontWeight, style: Int): Typeface {
        // For any other weight or style, the result is Typeface.DEFAULT re-created with
        // weight.weight, and it is italic only when style is 1.
        return createTypeface(null, fontWeight, style)
    }

    /**
     * Sends one event down one of four paths: dropped, given to oa.k_2.a in place, posted to the
     * config's executor, or sent inline through logDispatch.
     */
    fun dispatchEvent(event: za.a_2) {
        val mAdConfig = oa.k_2.b().h
        // The event is dropped silently unless the config from oa.k_2.b().h, the value
        // oa.k_2.b().a and the executor from e() are all non-null; the main-thread path below
        // calls e().execute.
        if (mAdConfig == null || oa.k_2.b().a == null || mAdConfig.e() == null) {
            return
        }
        // When the g flag is false, the event goes straight to oa.k_2.a, with no process or thread
        // check.
        if (!oa.k_2.b().g) {
            oa.k_2.b()
            oa.k_2.a(event)
            return
        }
        // kb.k_2.a is given the same .a value checked above. A true result, logged as mainProcess,
        // keeps the event in place.
        val mainProcess: Boolean = kb.k_2.a(oa.k_2.b().a)
        k5_2.D("dispatchEvent mainProcess:$mainProcess")
        if (mainProcess) {
            oa.k_2.b()
            oa.k_2.a(event)
            return
        }
        k5_2.D("sub thread dispatch:" + isMainThread())
        // On the main thread, the resolver work is posted as an oa.f_2 task built from this
        // tracker, the event and the config, instead of running here.
        if (isMainThread()) {
            mAdConfig.e().execute(oa.f_2(this, event, mAdConfig))
            return
        }
        // On any other thread, logDispatch runs inline with mAdConfig.g() as its platform
        // selector. Only 0 and 1 send anything.
        logDispatch(event, mAdConfig.g())
    }

    companion object {
        /**
         * Used as the default exitTransition of TransitionSetWithDefaults.
         */
        val defaultInstance = AdEventTracker()
        val sharedInstance = AdEventTracker()
        val resumeToken = Symbol("RESUME_TOKEN")
        val conditionFalseToken = Symbol("CONDITION_FALSE")

        /**
         * Renders one bw.ActionItem per entry of actions, in list order, and each item gets the
         * same onActionClicked. The column fills the width, with 20dp padding on top and 16dp at
         * the bottom.
         */
        @Composable
        fun ActionList(
            actions: List<Any?>,
            onActionClicked: (Any?) -> Unit,
            modifier: Modifier = Modifier,
        ) {
            LazyColumn(
                modifier = modifier.fillMaxWidth().padding(top = 20.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // Items are keyed by position only, so reordering actions rebinds the rows by
                // index.
                items(actions.size) { index ->
                    bw.ActionItem(actions[index], onActionClicked)
                }
            }
        }

        /**
         * Platform 0 uses y_2.k() with Uri getType, platform 1 uses va.a_2.a() with its a method,
         * and any other value does nothing. Both paths need oa.k_2.b().a to be non-null, and they
         * skip quietly when the resolver is null.
         */
        fun logStart(platform: Int) {
            when (platform) {
                0 -> {
                    k5_2.D("start()")
                    if (oa.k_2.b().a != null) {
                        try {
                            val resolver = y_2.k()
                            if (resolver != null) {
                                resolver.getType(Uri.parse(y_2.n() + "adLogStart"))
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }

                1 -> {
                    k5_2.D("EventProviderImpl#start")
                    if (oa.k_2.b().a != null) {
                        try {
                            val context = oa.k_2.b().a
                            val resolver = va.a_2.a()
                            if (resolver != null) {
                                val uri = Uri.parse(va.a_2.b() + "adLogStart")
                                k5_2.D("EventProviderImpl#gettype")
                                resolver.a(uri)
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }

        /**
         * Each URL goes through k5_2.F and gets a trailing comma, then the whole joined string
         * goes through k5_2.F again. Example: ["u1","u2"] builds F(u1),F(u2), which then becomes
         * track = F of that string. The query reads ?did=…&track=…&replace=true or false.
         */
        fun trackAdUrl(platform: Int, did: String?, adUrls: List<String>?, replace: Boolean) {
            when (platform) {
                // Platform 0 sends only when did is non-empty and the URL list is non-empty.
                0 -> if (!TextUtils.isEmpty(did) && adUrls != null && !adUrls.isEmpty()) {
                    try {
                        val builder = StringBuilder()
                        for (url in adUrls) {
                            builder.append(k5_2.F(url))
                            builder.append(",")
                        }
                        val track = k5_2.F(builder.toString())
                        val query = "?did=" + did + "&track=" + track + "&replace=" + replace.toString()
                        val resolver = y_2.k()
                        if (resolver != null) {
                            resolver.getType(Uri.parse(y_2.n() + "trackAdUrl" + query))
                        }
                    } catch (e: Throwable) {
                    }
                }

                // Platform 1 checks only the list. A null did is written into the query as the
                // text null, because Kotlin string concatenation turns null into that text.
                1 -> if (adUrls != null && !adUrls.isEmpty()) {
                    try {
                        val builder = StringBuilder()
                        for (url in adUrls) {
                            builder.append(k5_2.F(url))
                            builder.append(",")
                        }
                        val track = k5_2.F(builder.toString())
                        val query = "?did=" + did + "&track=" + track + "&replace=" + replace.toString()
                        val context = oa.k_2.b().a
                        val resolver = va.a_2.a()
                        if (resolver != null) {
                            resolver.a(Uri.parse(va.a_2.b() + "trackAdUrl" + query))
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        /**
         * did is placed into the query as given, without the k5_2.F step that trackAdUrl applies.
         */
        fun trackAdFailed(did: String?, platform: Int) {
            when (platform) {
                0 -> {
                    // Platform 0 skips when did is null or empty.
                    if (!TextUtils.isEmpty(did)) {
                        try {
                            val resolver = y_2.k()
                            if (resolver != null) {
                                resolver.getType(Uri.parse(y_2.n() + "trackAdFailed?did=" + did))
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }

                1 -> {
                    // Platform 1 also sends when oa.k_2.b().h.g() is non-zero, even if did is
                    // empty. In that case the query can end in did= or did=null.
                    if (oa.k_2.b().h.g() != 0 || !TextUtils.isEmpty(did)) {
                        try {
                            val context = oa.k_2.b().a
                            val resolver = va.a_2.a()
                            if (resolver != null) {
                                resolver.a(Uri.parse(va.a_2.b() + "trackAdFailed?did=" + did))
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }

        /**
         * Only event.f() is sent, passed once through k5_2.F, as the event query value. A null
         * event, or a platform other than 0 or 1, sends nothing.
         */
        fun logDispatch(event: ya.a_2?, platform: Int) {
            when (platform) {
                0 -> if (event != null) {
                    try {
                        val resolver = y_2.k()
                        if (resolver != null) {
                            val encodedEvent = k5_2.F(event.f())
                            resolver.getType(Uri.parse(y_2.n() + "adLogDispatch?event=" + encodedEvent))
                            k5_2.D("dispatch event getType end ")
                        }
                    } catch (paramThrowable: Throwable) {
                        // Unlike the other loggers, failures here are logged through k5_2.V before
                        // being dropped.
                        k5_2.V("dispatch event Throwable:" + paramThrowable.toString())
                    }
                }

                1 -> if (event != null) {
                    try {
                        k5_2.D("dispatch event getResolver before")
                        val context = oa.k_2.b().a
                        val resolver = va.a_2.a()
                        k5_2.D("dispatch event getResolver end")
                        if (resolver != null) {
                            val encodedEvent = k5_2.F(event.f())
                            val uri: Uri = Uri.parse(va.a_2.b() + "adLogDispatch?event=" + encodedEvent)
                            k5_2.D("dispatch event getType:")
                            resolver.a(uri)
                            k5_2.D("dispatch event getType end ")
                        }
                    } catch (paramThrowable: Throwable) {
                        k5_2.V("dispatch event Throwable:" + paramThrowable.toString())
                    }
                }
            }
        }

        /**
         * Uses the same resolver choice and null checks as logStart, with the adLogStop action and
         * no log line before sending.
         */
        fun logStop(platform: Int) {
            when (platform) {
                0 -> {
                    if (oa.k_2.b().a != null) {
                        try {
                            val resolver = y_2.k()
                            if (resolver != null) {
                                resolver.getType(Uri.parse(y_2.n() + "adLogStop"))
                            }
                        } catch (paramThrowable: Throwable) {
                        }
                    }
                }

                1 -> {
                    if (oa.k_2.b().a != null) {
                        try {
                            val context = oa.k_2.b().a
                            val resolver = va.a_2.a()
                            if (resolver != null) {
                                resolver.a(Uri.parse(va.a_2.b() + "adLogStop"))
                            }
                        } catch (paramThrowable: Throwable) {
                        }
                    }
                }
            }
        }

        fun createTypeface(familyName: String?, weight: FontWeight, style: Int): Typeface {
            // Plain style, weight FontWeight.Normal and no family name map directly to Typeface.DEFAULT.
            if (style == 0 &&
                weight == FontWeight.Normal &&
                (familyName == null || familyName.length == 0)
            ) {
                return Typeface.DEFAULT
            }

            // Otherwise the base is Typeface.DEFAULT for a null name, or the named family in
            // normal style; weight.weight is then applied, and italic is set only for style 1.
            // Example: null name, FontWeight.Bold (700) and style 1 give DEFAULT at 700, italic.
            // An empty name reaches Typeface.create as is, and style values other than 0 and 1
            // stay upright.
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                weight.weight,
                style == 1
            )
        }

        fun isMainThread(): Boolean {
            // Compares the current thread with the main looper's thread by reference, so it is
            // true only on the main thread.
            return Thread.currentThread() == Looper.getMainLooper().thread
        }

        fun <T> createLazy(mode: Int, initializer: () -> T): Lazy<T> {
            m0_2.g(mode, "mode")
            // Mode 0 throws. Modes 1, 2 and 3 pick the synchronized, publication and unsafe lazy, and
            // anything else throws NoWhenBranchMatchedException.
            if (mode == 0) {
                throw NullPointerException()
            }
            // Example: mode 2 gives mode - 1 = 1, which selects PUBLICATION. Under PUBLICATION the
            // initializer may run on several threads at once, but only the first result is kept.
            return when (mode - 1) {
                0 -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
                1 -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                // NONE does no locking, so that lazy should be read from one thread only.
                2 -> lazy(LazyThreadSafetyMode.NONE, initializer)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Always the synchronized lazy, the same as createLazy(1, initializer).
         */
        fun <T> createDefaultLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }
    }
}
