/*
 * Gives a callable reference to MemberDeserializer.loadFunction. readFunctionDescriptor passes it
 * to deserializeToDescriptor to turn a ProtoBuf.Function into a SimpleFunctionDescriptor.
 */
package app.metadata.functions

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * The arity of 2 passed to FunctionReference matches the two invoke parameters: the deserializer
 * receiver and the function proto.
 */
internal object LoadFunctionReference : FunctionReference(2),
    Function2<MemberDeserializer, ProtoBuf.Function, SimpleFunctionDescriptor> {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    override val name = "loadFunction"
    /**
     * Gives loadFunction's JVM signature, with the proto parameter and the descriptor return type
     * written as internal class names.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p1: MemberDeserializer, p2: ProtoBuf.Function): SimpleFunctionDescriptor = p1.loadFunction(
        p2,
    )
}
