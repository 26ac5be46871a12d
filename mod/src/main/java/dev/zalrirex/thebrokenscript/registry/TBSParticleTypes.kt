/*
 * Declares four simple particle types by id. Each passes false as the second argument to
 * simpleParticle.
 */
package dev.zalrirex.thebrokenscript.registry

object TBSParticleTypes {
    val EYES = TBSRegistrar.simpleParticle("eyes", false)
    val NULL_PARTICLE = TBSRegistrar.simpleParticle("null_particle", false)
    val WRETCHED = TBSRegistrar.simpleParticle("wretched", false)
    val PARTICLE_OF_CURVED = TBSRegistrar.simpleParticle("particle_of_curved", false)
}
