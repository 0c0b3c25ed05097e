package ru.caltebex.employee.core.model

import kotlinx.serialization.KSerializer

// The model's Java enums carry their wire names in their own serializers (built by their static
// factory; Kotlin cannot reach their Companion field, which a nested class of that name hides);
// the Kotlin models name these serializers for their enum properties.

@Suppress("UNCHECKED_CAST")
object JourneySelectionEffectSerializer :
    KSerializer<JourneySelectionEffect> by (JourneySelectionEffect.buildSerializer() as KSerializer<JourneySelectionEffect>)

@Suppress("UNCHECKED_CAST")
object ProfileSelectionEffectSerializer :
    KSerializer<ProfileSelectionEffect> by (ProfileSelectionEffect.createSerializer() as KSerializer<ProfileSelectionEffect>)

@Suppress("UNCHECKED_CAST")
object JourneyContractVersionSerializer :
    KSerializer<JourneyContractVersion> by (JourneyContractVersion.buildSerializer() as KSerializer<JourneyContractVersion>)
