/*
 * Builds the runtime reflection module for a ClassLoader and keeps its deserialization components
 * together with a RuntimeResolver. create() resolves classes through the given loader, uses the
 * loader that loaded Unit as a second root, and then unwraps the result. module is read from the
 * components on each access.
 */
package reflect.runtime

import kotlin.reflect.jvm.internal.impl.descriptors.c0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.e_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.h_2

public class RuntimeModuleData private constructor(
    public val components: h_2,
    public val resolver: RuntimeResolver
) {
    public val module: c0_2
        get() = components.p()

    public companion object {
        public fun create(classLoader: ClassLoader): RuntimeModuleData {
            // The same root is passed to the module builder and later to the RuntimeResolver.
            val jvmBuiltInsSettings = ClassLoaderModuleRoot(classLoader)
            val module = e_2.b_3.a(
                jvmBuiltInsSettings,
                ClassLoaderModuleRoot(Unit::class.java.classLoader),
                ClassLoaderLookup(classLoader),
                "runtime module for $classLoader",
                RuntimeErrorReporter,
                RuntimeSourceElementFactory
            )
            return RuntimeModuleData(
                module.a().a(),
                RuntimeResolver(module.b(), jvmBuiltInsSettings)
            )
        }
    }
}
