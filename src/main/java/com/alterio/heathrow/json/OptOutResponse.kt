package com.alterio.heathrow.json

/**
 * The answer to an opt-out status request.
 */
class OptOutResponse
