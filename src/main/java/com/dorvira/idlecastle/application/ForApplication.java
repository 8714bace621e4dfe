/*
 * Qualifier that sets the application-level Context binding apart from unqualified Context
 * requests.
 */
package com.dorvira.idlecastle.application;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
