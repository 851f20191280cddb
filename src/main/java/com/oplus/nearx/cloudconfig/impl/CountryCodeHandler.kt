/*
 * Supplies the country code for one annotated query parameter. The companion factory accepts only
 * the CountryCode annotation, checks the parameter type, and builds a handler keyed by the
 * annotation's fieldName. On each apply, the handler picks a value: the caller's value first, then
 * the region code, then the device country code. It uppercases that value, replaces "OC" with the
 * default code, and writes the result into both the like conditions and the named params.
 */
package com.oplus.nearx.cloudconfig.impl

import annotations.CountryCode
import com.oplus.nearx.cloudconfig.CloudConfigCtrl
import com.oplus.nearx.cloudconfig.bean.QueryParams
import com.oplus.nearx.cloudconfig.proxy.ParameterHandler
import paramhandler.ParameterHandlerFactory
import utils.Utils
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * Desc: 处理国家码参数注解
 */
class CountryCodeHandler<T>(
    private val cloudConfigCtrl: CloudConfigCtrl,
    private val method: Method,
    private val paramIndex: Int, private val methodName: String
) :
    ParameterHandler<T>() {

    /**
     * Evaluated once on first use and then reused, so a later change to regionCode() is not seen
     * by this handler; an empty region code falls back to the device country code.
     */
    private val countryCode by lazy {
        val temp = cloudConfigCtrl.regionCode()
        if (temp.isEmpty()) Utils.countryCode(cloudConfigCtrl.context()) else temp
    }

    override fun apply(params: QueryParams, value: T?) {
        // Null and empty values both fall back to the cached code; for example "cn" becomes "CN".
        var countryCodeValue = (if (value == null || value.toString().isEmpty())
            countryCode else value.toString()).toUpperCase()

        if ("OC" == countryCodeValue) {
            countryCodeValue = Utils.defaultCountryCode()
        }
        // The like condition is keyed by the annotation's fieldName; EntityDBProvider uses like
        // conditions only when there are no equal conditions.
        params.likeConditions()[methodName] = countryCodeValue
        params.putParam("countryCode", countryCodeValue)
        // Copies areaHost from params into the params map, next to countryCode.
        params.putParam("areaHost", params.areaHost())
    }

    companion object {

        val factory = object : ParameterHandlerFactory {
            override fun isSupport(annotation: Annotation): Boolean =
                annotation is CountryCode

            override fun <T> create(
                cloudConfigCtrl: CloudConfigCtrl,
                method: Method,
                paramIndex: Int,
                type: Type,
                annotations: Array<Annotation>,
                annotation: Annotation
            ): ParameterHandler<T> {
                // 参数类型不能包含泛型
                if (Utils.hasUnresolvableType(type)) {
                    // Rejects parameter types that contain a type variable or wildcard.
                    throw Utils.parameterError(
                        method, paramIndex,
                        "Parameter type must not include a type variable or wildcard: %s", type
                    )
                }
                // 参数中必须要有注解，并且不能为空
                if (annotation !is CountryCode) {
                    // Only a CountryCode annotation can supply the fieldName used below; any other
                    // annotation is rejected here.
                    throw Utils.parameterError(
                        method,
                        paramIndex,
                        "Parameter <areaHost> must not be null or empty",
                        type
                    )
                }

                // The fieldName is passed in as methodName, which becomes the like-condition key
                // in apply.
                return CountryCodeHandler(
                    cloudConfigCtrl,
                    method,
                    paramIndex,
                    annotation.fieldName
                )
            }

        }
    }
}
