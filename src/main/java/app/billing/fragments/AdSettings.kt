package app.billing.fragments

/** Gallery page: everything saved. */
class AdSettings : SavedFilesFragment("")
