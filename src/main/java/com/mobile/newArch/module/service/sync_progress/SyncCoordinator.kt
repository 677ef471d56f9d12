package com.mobile.newArch.module.service.sync_progress

/** Joins the sync use case and its dependency (the service resolves it but does not keep it). */
class SyncCoordinator(val useCase: SyncUseCase, val dependency: SyncDependency)
