/*
 * Declares a package-private interface with no members in this service package.
 */
package com.calverex.smart.personal.service;

interface GuideScoreService$GuideScoreServiceFactory {
}
