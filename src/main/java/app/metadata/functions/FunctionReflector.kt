/*
 * Rebuilds a KFunction for a lambda or function object from the Kotlin metadata on its class,
 * using kotlin-reflect internals. It reads the serialized function proto and string table from
 * @Metadata, derives the metadata version, and deserializes a descriptor with
 * LoadFunctionReference as the loader. It then wraps the descriptor in a KFunctionImpl that has no
 * owning container.
 */
package app.metadata.functions

import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil

@Suppress("UNCHECKED_CAST")
fun <R> Function<R>.readFunctionDescriptor(): KFunction<R>? {
    // Returns null early when the class carries no @Metadata annotation or has empty d1 data to
    // parse.
    val annotation = javaClass.getAnnotation(Metadata::class.java) ?: return null
    val data = annotation.d1.takeIf { it.isNotEmpty() } ?: return null
    val (nameResolverSource, functionProto) = JvmProtoBufUtil.readFunctionDataFrom(
        data,
        annotation.d2,
    )
    val nameResolver = nameResolverSource
    // Bit 3 of the extra int marks strict metadata version semantics
    val version = JvmMetadataVersion(annotation.mv, (annotation.xi and 8) != 0)
    val descriptor = deserializeToDescriptor(
        javaClass,
        functionProto,
        nameResolver,
        TypeTable(functionProto.typeTable),
        version,
        LoadFunctionReference,
    )
    return KFunctionImpl(EmptyContainerForLocal, descriptor) as KFunction<R>
}
