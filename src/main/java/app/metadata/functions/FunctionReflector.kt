package app.metadata.functions

import ce.g_2
import fe.b_2
import fe.k0_2
import fe.k_2
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil

@Suppress("UNCHECKED_CAST")
fun <R> Function<R>.readFunctionDescriptor(): g_2<R>? {
    // Returns null when the lambda class has no Kotlin metadata, or when its d1 is empty, so
    // callers must handle a missing descriptor.
    val annotation = javaClass.getAnnotation(Metadata::class.java) ?: return null
    val data = annotation.d1.takeIf { it.isNotEmpty() } ?: return null
    // d2 holds the strings that the proto in d1 refers to by index.
    val (nameResolverSource, functionProto) = JvmProtoBufUtil.readFunctionDataFrom(
        data,
        annotation.d2,
    )
    val nameResolver = nameResolverSource
    // Bit 3 of the extra int marks strict metadata version semantics
    val version = JvmMetadataVersion(annotation.mv, (annotation.xi and 8) != 0)
    val descriptor = k0_2.h(
        javaClass,
        functionProto,
        nameResolver,
        TypeTable(functionProto.typeTable),
        version,
        LoadFunctionReference,
    )
    return k_2(b_2.F, descriptor) as g_2<R>
}
