/*
 * Stand-in for the ad SDK event that app/animation/AdEventTracker dispatches, under its obfuscated name
 * (the SDK is not served); it is logged as the SDK's event (ya.a_2).
 */
package za;

public class a_2 extends ya.a_2 {
}
