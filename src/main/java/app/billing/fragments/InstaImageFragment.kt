package app.billing.fragments

/** Gallery page: the saved images. */
class InstaImageFragment : SavedFilesFragment("image/")
