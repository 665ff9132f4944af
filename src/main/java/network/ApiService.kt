/*
 * Makes network.ApiService and network.ServiceLocator the same types as the ones in api.
 */
package network

typealias ApiService = api.ApiService
typealias ServiceLocator = api.ServiceLocator
