/*
 * Holds an image's file path with its transaction code and location strings.
 */
package coop.nddb.npdd.models

data class ImageModel(
    val transactionCode: String,
    val lat: String,
    val lang: String,
    val path: String
)
