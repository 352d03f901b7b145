package app.billing.fragments

/** Gallery page: the saved videos. */
class StatusSaverFragment : SavedFilesFragment("video/")
