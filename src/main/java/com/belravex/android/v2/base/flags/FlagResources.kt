/*
 * Pairs each listed country with a lowercase two-letter code and a flag drawable. Lookup by code
 * scans the constants in declaration order and returns the first whose code equals the lowercased
 * input.
 */
package com.belravex.android.v2.base.flags

import com.belravex.android.R

enum class FlagResources {
    Argentina, Brasil, Chile, CostaRica, Colombia, Ecuador, Panama, Paraguay, Peru,
    Dominicana, Uruguay, ReinoUnido, Mexico, EstadosUnidos;

    companion object {
        /**
         * The input is lowercased but the stored codes are not, so they must stay lowercase. For
         * example, "MX" becomes "mx" and yields Mexico, while "xx" or an empty string yields null.
         */
        fun fromCountryCode(countryCode: String): FlagResources? {
            return values().firstOrNull { it.countryCode() == countryCode.lowercase() }
        }
    }

    /**
     * The when has no else branch, so adding a constant fails to compile until it gets a drawable
     * here and a code below.
     */
    fun resourceId(): Int = when (this) {
        Argentina      -> R.drawable.flag_ar
        Brasil         -> R.drawable.flag_br
        Chile          -> R.drawable.flag_cl
        CostaRica      -> R.drawable.flag_cr
        Colombia       -> R.drawable.flag_co
        Ecuador        -> R.drawable.flag_ec
        Panama         -> R.drawable.plag_pa
        Paraguay       -> R.drawable.flag_py
        Peru           -> R.drawable.flag_pe
        Dominicana     -> R.drawable.flag_do
        Uruguay        -> R.drawable.flag_uy
        Mexico         -> R.drawable.flag_mx
        EstadosUnidos  -> R.drawable.flag_us
        ReinoUnido     -> R.drawable.flag_gb
    }
    fun countryCode(): String = when (this) {
        Argentina -> "ar"
        Brasil -> "br"
        Chile -> "cl"
        CostaRica -> "cr"
        Colombia -> "co"
        Ecuador -> "ec"
        Panama -> "pa"
        Paraguay -> "py"
        Peru -> "pe"
        Dominicana -> "do"
        Uruguay -> "uy"
        Mexico -> "mx"
        EstadosUnidos -> "us"
        ReinoUnido -> "gb"
    }
}
