// Stand-in for the customer-service SDK's common library (not served): the signed-in user.
package com.salesforce.android.service.common.http;

public interface AuthenticatedUser extends UserSession {
}
